/*
 * Fills OptionItemViewHolder's name and icon fields by looking up their optionItem ids inside a
 * given view; the Activity form passes the window's decor view to the View form.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class CorporateLoginOptionsAdapter_OptionItemViewHolder_Metacode
        implements Metacode<CorporateLoginOptionsAdapter.OptionItemViewHolder>,
        FindViewMetacode<CorporateLoginOptionsAdapter.OptionItemViewHolder> {

  @Override
  public Class<CorporateLoginOptionsAdapter.OptionItemViewHolder> getMasterClass() {
    return CorporateLoginOptionsAdapter.OptionItemViewHolder.class;
  }
  
  @Override
  public void applyFindViews(CorporateLoginOptionsAdapter.OptionItemViewHolder master, Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }
  
  @Override
  public void applyFindViews(CorporateLoginOptionsAdapter.OptionItemViewHolder master, View view) {
    //noinspection ResourceType
    master.nameTextView = (TextView) view.findViewById(R.id.optionItem_nameTextView);
    //noinspection ResourceType
    master.iconImageView = (ImageView) view.findViewById(R.id.optionItem_iconImageView);
  }
}
