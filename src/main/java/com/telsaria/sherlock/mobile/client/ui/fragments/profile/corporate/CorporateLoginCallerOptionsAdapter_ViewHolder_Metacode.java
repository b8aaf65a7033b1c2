/*
 * Fills the four public view fields of CorporateLoginCallerOptionsAdapter.ViewHolder by looking up
 * their optionItem ids inside a given view, or inside an Activity's window.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class CorporateLoginCallerOptionsAdapter_ViewHolder_Metacode
        implements Metacode<CorporateLoginCallerOptionsAdapter.ViewHolder>,
        FindViewMetacode<CorporateLoginCallerOptionsAdapter.ViewHolder> {

  @Override
  public Class<CorporateLoginCallerOptionsAdapter.ViewHolder> getMasterClass() {
    return CorporateLoginCallerOptionsAdapter.ViewHolder.class;
  }
  
  @Override
  public void applyFindViews(CorporateLoginCallerOptionsAdapter.ViewHolder master, Activity activity) {
    // The Activity form searches the whole window by passing its decor view to the View form
    // below.
    applyFindViews(master, activity.getWindow().getDecorView());
  }
  
  @Override
  public void applyFindViews(CorporateLoginCallerOptionsAdapter.ViewHolder master, View view) {
    //noinspection ResourceType
    master.iconImageView = (ImageView) view.findViewById(R.id.optionItem_iconImageView);
    //noinspection ResourceType
    master.callerEmailTextView = (TextView) view.findViewById(R.id.optionItem_callerEmailTextView);
    //noinspection ResourceType
    master.callerPhoneTextView = (TextView) view.findViewById(R.id.optionItem_callerPhoneTextView);
    //noinspection ResourceType
    master.callerNameTextView = (TextView) view.findViewById(R.id.optionItem_callerNameTextView);
  }
}
