/*
 * Binds the header holder's single text field to its view by resource id. Both entry points end in
 * the same lookup: the Activity form searches the window's decor view, and the View form searches
 * under the root the caller passes.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class FavoriteBookingsListAdapter_HeaderViewHolder_Metacode implements Metacode<FavoriteBookingsListAdapter.HeaderViewHolder>, FindViewMetacode<FavoriteBookingsListAdapter.HeaderViewHolder> {
    
    public Class<FavoriteBookingsListAdapter.HeaderViewHolder> getMasterClass() {
        return FavoriteBookingsListAdapter.HeaderViewHolder.class;
    }

    public void applyFindViews(final FavoriteBookingsListAdapter.HeaderViewHolder master, final Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(final FavoriteBookingsListAdapter.HeaderViewHolder master, final View view) {
        // If the searched tree has no view with this id, findViewById returns null and
        // headerTextView is left null.
        master.headerTextView = (TextView) view.findViewById(R.id.headerViewHolder_headerTextView);
    }

}
