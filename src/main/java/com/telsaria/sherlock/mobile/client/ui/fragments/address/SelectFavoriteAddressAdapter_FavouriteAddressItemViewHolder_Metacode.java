/*
 * Binds the favourite-address view holder's note field by looking it up in a row view, or in an
 * activity's decor view through the other overload. Only noteTextView is assigned here.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SelectFavoriteAddressAdapter_FavouriteAddressItemViewHolder_Metacode implements Metacode<SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder>, FindViewMetacode<SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder> {
  @Override
  public Class<SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder> getMasterClass() {
    return SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder.class;
  }

  @Override
  public void applyFindViews(SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder master, Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(SelectFavoriteAddressAdapter.FavouriteAddressItemViewHolder master, View view) {
    // A missing id leaves the field null, and a view of another type makes the cast throw.
    master.noteTextView = (CustomFontTextView) view.findViewById(R.id.addressItem_noteTextView);
  }
}
