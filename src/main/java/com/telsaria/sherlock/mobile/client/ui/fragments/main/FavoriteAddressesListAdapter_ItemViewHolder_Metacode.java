/*
 * Looks up the three TextViews of FavoriteAddressesListAdapter.ItemViewHolder by id in a row
 * layout. The Activity overload passes the window's decor view to the View overload. If an id is
 * missing from the inflated layout, findViewById returns null, and the adapter's bind step then
 * fails when it sets text on that field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class FavoriteAddressesListAdapter_ItemViewHolder_Metacode implements Metacode<FavoriteAddressesListAdapter.ItemViewHolder>, FindViewMetacode<FavoriteAddressesListAdapter.ItemViewHolder> {
    @Override
    public Class<FavoriteAddressesListAdapter.ItemViewHolder> getMasterClass() {
        return FavoriteAddressesListAdapter.ItemViewHolder.class;
    }

    @Override
    public void applyFindViews(FavoriteAddressesListAdapter.ItemViewHolder master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(FavoriteAddressesListAdapter.ItemViewHolder master, View contentView) {
        master.favoriteName = (TextView) contentView.findViewById(R.id.itemViewHolder_favoriteName);
        master.favoriteAddress = (TextView) contentView.findViewById(R.id.itemViewHolder_favoriteAddress);
        master.noteTextView = (TextView) contentView.findViewById(R.id.itemViewHolder_noteTextView);
    }
}
