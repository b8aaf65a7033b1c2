/*
 * Fills the item holder's five view fields by looking each one up by id under a root view. The
 * Activity overload delegates to the View overload with the window's decor view, so only the
 * searched tree differs and the assignments are identical.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class FavoriteBookingsListAdapter_ItemViewHolder_Metacode implements Metacode<FavoriteBookingsListAdapter.ItemViewHolder>, FindViewMetacode<FavoriteBookingsListAdapter.ItemViewHolder> {
    
    public Class<FavoriteBookingsListAdapter.ItemViewHolder> getMasterClass() {
        return FavoriteBookingsListAdapter.ItemViewHolder.class;
    }

    public void applyFindViews(final FavoriteBookingsListAdapter.ItemViewHolder master, final Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(final FavoriteBookingsListAdapter.ItemViewHolder master, final View view) {
        // serviceBackgroundView and accountIndicatorView stay plain View with no cast. The other
        // three are cast to TextView or ServiceImageView, so a layout that puts a different view
        // type under one of those ids throws ClassCastException here.
        master.serviceBackgroundView = view.findViewById(R.id.itemViewHolder_serviceBackgroundView);
        master.serviceImageView = (ServiceImageView) view.findViewById(R.id.itemViewHolder_serviceImageView);
        master.accountIndicatorView = view.findViewById(R.id.itemViewHolder_accountIndicatorView);
        master.favoriteName = (TextView) view.findViewById(R.id.itemViewHolder_favoriteName);
        master.favoriteService = (TextView) view.findViewById(R.id.itemViewHolder_favoriteService);
    }

}
