/*
 * Fills RecentItemViewHolder's note text view and favourite check box by looking up their ids in a
 * row view, or in the window's decor view when given an Activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class RecentAddressAdapter_RecentItemViewHolder_Metacode
        implements Metacode<RecentAddressAdapter.RecentItemViewHolder>, FindViewMetacode<RecentAddressAdapter.RecentItemViewHolder> {

  @Override
  public Class<RecentAddressAdapter.RecentItemViewHolder> getMasterClass() {
    return RecentAddressAdapter.RecentItemViewHolder.class;
  }

  @Override
  public void applyFindViews(RecentAddressAdapter.RecentItemViewHolder master, Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(RecentAddressAdapter.RecentItemViewHolder master, View view) {
    // Only these two fields are set here. An id absent from the view yields null, and a view of
    // another type fails with ClassCastException at the cast.
    master.noteTextView = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.addressItem_noteTextView);
    master.favouriteCheckBox = (com.telsaria.sherlock.mobile.client.ui.views.CircleCheckBox) view.findViewById(com.telsaria.sherlock.mobile.client.R.id.addressItem_favouriteCheckBox);
  }

}
