/*
 * Fills HeaderViewHolder's text view from a view tree. The Activity overload delegates to the View
 * overload with the window's decor view as root, and the View overload finds headerTextView by id
 * and casts it to TextView.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ActiveBookingsListAdapter_HeaderViewHolder_Metacode implements Metacode<ActiveBookingsListAdapter.HeaderViewHolder>, FindViewMetacode<ActiveBookingsListAdapter.HeaderViewHolder> {
    @Override
    public Class<ActiveBookingsListAdapter.HeaderViewHolder> getMasterClass() { return ActiveBookingsListAdapter.HeaderViewHolder.class;    }

    @Override
    public void applyFindViews(final ActiveBookingsListAdapter.HeaderViewHolder master, final Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final ActiveBookingsListAdapter.HeaderViewHolder master, final View root) {
        // findViewById returns null when the id is not under root, which leaves headerTextView
        // null.
        master.headerTextView = (android.widget.TextView) root.findViewById(com.telsaria.sherlock.mobile.client.R.id.headerViewHolder_headerTextView);
    }
}
