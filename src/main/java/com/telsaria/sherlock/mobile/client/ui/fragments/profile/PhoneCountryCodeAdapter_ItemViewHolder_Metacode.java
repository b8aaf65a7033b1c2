/*
 * Fills the three view fields of a PhoneCountryCodeAdapter.ItemViewHolder from a row layout by
 * resource id, for the adapter's binding step to use. The Activity form searches from the window's
 * decor view and delegates to the View form.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class PhoneCountryCodeAdapter_ItemViewHolder_Metacode implements Metacode<PhoneCountryCodeAdapter.ItemViewHolder>, FindViewMetacode<PhoneCountryCodeAdapter.ItemViewHolder> {
    @Override
    public Class<PhoneCountryCodeAdapter.ItemViewHolder> getMasterClass() {
        return PhoneCountryCodeAdapter.ItemViewHolder.class;
    }

    @Override
    public void applyFindViews(PhoneCountryCodeAdapter.ItemViewHolder master, Activity activity) {
        this.applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(PhoneCountryCodeAdapter.ItemViewHolder master, View view) {
        // The holder's fields are package-private and written directly, so this class must stay in
        // the holder's package; an id absent from the view leaves its field null.
        master.countryCodeTextView = (TextView) view.findViewById(R.id.phoneCountryCodeItem_countryCodeTextView);
        master.countryImageView = (ImageView) view.findViewById(R.id.phoneCountryCodeItem_countryImageView);
        master.countryNameTextView = (TextView) view.findViewById(R.id.phoneCountryCodeItem_countryNameTextView);
    }
}
