/*
 * Assigns the two views of a credit-card list row into CreditCardListAdapter.ViewHolder by their
 * ids. The views come either from a given row view or from an activity's whole window. A field
 * stays null when its id is not found.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class CreditCardListAdapter_ViewHolder_Metacode implements org.brooth.jeta.Metacode<CreditCardListAdapter.ViewHolder>, FindViewMetacode<CreditCardListAdapter.ViewHolder> {

  public Class<CreditCardListAdapter.ViewHolder> getMasterClass() {
    return CreditCardListAdapter.ViewHolder.class;
  }

  public void applyFindViews(CreditCardListAdapter.ViewHolder master, Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  /**
   * Searches only within source, so passing the row's item view keeps each lookup inside that row.
   */
  public void applyFindViews(CreditCardListAdapter.ViewHolder master, View source) {
    master.typeImageView = (android.widget.ImageView) source.findViewById(R.id.creditCardItem_typeImageView);
    master.numberTextView = (android.widget.TextView) source.findViewById(R.id.creditCardItem_numberTextView);
  }
}
