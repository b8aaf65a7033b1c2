/*
 * Fills every view field of LostPropertyListAdapter.ViewHolder by looking up its id under a given
 * view and casting the result to the field's declared type. The Activity overload searches the
 * whole window through its decor view and hands off to the View overload, which does the lookups.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.lost_property;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class LostPropertyListAdapter_ViewHolder_Metacode
        implements Metacode<LostPropertyListAdapter.ViewHolder>, FindViewMetacode<LostPropertyListAdapter.ViewHolder> {
    public Class<LostPropertyListAdapter.ViewHolder> getMasterClass() {
        return LostPropertyListAdapter.ViewHolder.class;
    }

    public void applyFindViews(final LostPropertyListAdapter.ViewHolder master,
                               final Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * Each id must exist under the given view with a matching type. A missing id leaves the field
     * null, and a view of another type throws ClassCastException on the cast.
     */
    public void applyFindViews(final LostPropertyListAdapter.ViewHolder master, final View view) {
        master.dropoffTypeImageView = (ImageView) view.
                findViewById(R.id.viewHolder_dropoffTypeImageView);
        master.dropoffTypeTextView = (TextView) view.
                findViewById(R.id.viewHolder_dropoffTypeTextView);
        master.divider = view.findViewById(R.id.viewHolder_divider);
        master.statusTextView = (TextView) view.
                findViewById(R.id.viewHolder_statusTextView);
        master.pickupTextView = (TextView) view.
                findViewById(R.id.viewHolder_pickupTextView);
        master.dropoffTextView = (TextView) view.
                findViewById(R.id.viewHolder_dropoffTextView);
        master.timeTextView = (TextView) view.
                findViewById(R.id.viewHolder_timeTextView);
        master.dateTextView = (TextView) view.
                findViewById(R.id.viewHolder_dateTextView);
        master.orderNumTextView = (TextView) view.
                findViewById(R.id.viewHolder_orderNumTextView);
    }
}
