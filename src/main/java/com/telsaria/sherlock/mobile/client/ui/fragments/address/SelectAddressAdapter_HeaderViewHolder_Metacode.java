/*
 * Assigns HeaderViewHolder's view fields by id lookup under a given root view; the Activity
 * overload searches the window's decor view. moreOptionsLayout is never assigned here, so it stays
 * null until the adapter creates it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SelectAddressAdapter_HeaderViewHolder_Metacode implements
    Metacode<SelectAddressAdapter.HeaderViewHolder>,
    FindViewMetacode<SelectAddressAdapter.HeaderViewHolder> {

  @Override
  public Class<SelectAddressAdapter.HeaderViewHolder> getMasterClass() {
    return SelectAddressAdapter.HeaderViewHolder.class;
  }

  @Override
  public void applyFindViews(SelectAddressAdapter.HeaderViewHolder master, Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(SelectAddressAdapter.HeaderViewHolder master, View decor) {
    master.recentAddressesTextView = (TextView)decor.findViewById(R.id.selectAddressFragment_recentAddressesTextView);
    master.showMoreOptionsTextView = (TextView)decor.findViewById(R.id.selectAddressFragment_showMoreOptionsTextView);
    master.mainSpecialActionsLayout = (LinearLayout)decor.findViewById(R.id.selectAddressFragment_mainSpecialActionsLayout);
    master.specialActionsLayout = (LinearLayout)decor.findViewById(R.id.selectAddressFragment_specialActionsLayout);
  }


}
