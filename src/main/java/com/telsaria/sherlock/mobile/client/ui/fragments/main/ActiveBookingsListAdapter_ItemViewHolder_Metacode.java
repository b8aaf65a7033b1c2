/*
 * Binds the eight view fields of the booking row holder by id lookup. The Activity overload
 * redirects to the View overload with the window's decor view as root, and the View overload
 * assigns each field with a cast matching its declared type. The ids share the itemViewHolder_
 * prefix, and any id missing under root leaves its field null, which later fails when binding
 * touches that view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ActiveBookingsListAdapter_ItemViewHolder_Metacode implements Metacode<ActiveBookingsListAdapter.ItemViewHolder>, FindViewMetacode<ActiveBookingsListAdapter.ItemViewHolder> {
    @Override
    public Class<ActiveBookingsListAdapter.ItemViewHolder> getMasterClass() { return ActiveBookingsListAdapter.ItemViewHolder.class;    }

    @Override
    public void applyFindViews(final ActiveBookingsListAdapter.ItemViewHolder master, final Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final ActiveBookingsListAdapter.ItemViewHolder master, final View root) {
        // Each assignment is independent of the others, so their order does not matter; a widget
        // of the wrong type under an id throws ClassCastException here.
        master.dropoffTextView = (android.widget.TextView) root.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_dropoffTextView);
        master.driverImageView = (android.widget.ImageView) root.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_driverImageView);
        master.driverNameTextView = (android.widget.TextView) root.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_driverNameTextView);
        // accountIndicatorView is declared as a plain View, so no cast is needed; binding only
        // changes its background.
        master.accountIndicatorView = root.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_accountIndicatorView);
        master.statusTextView = (android.widget.TextView) root.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_statusTextView);
        master.numberTextView = (android.widget.TextView) root.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_numberTextView);
        master.pickupTextView = (android.widget.TextView) root.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_pickupTextView);
        master.dropoffImageView = (android.widget.ImageView) root.findViewById(com.telsaria.sherlock.mobile.client.R.id.itemViewHolder_dropoffImageView);
    }
}
