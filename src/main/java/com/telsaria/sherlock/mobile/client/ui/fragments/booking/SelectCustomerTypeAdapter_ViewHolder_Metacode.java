/*
 * Looks up the name text and check icon of one customer type row by id and stores them on a
 * SelectCustomerTypeAdapter.ViewHolder.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SelectCustomerTypeAdapter_ViewHolder_Metacode implements Metacode<SelectCustomerTypeAdapter.ViewHolder>, FindViewMetacode<SelectCustomerTypeAdapter.ViewHolder> {

    @Override
    public Class<SelectCustomerTypeAdapter.ViewHolder> getMasterClass() {
        return SelectCustomerTypeAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(SelectCustomerTypeAdapter.ViewHolder master, Activity activity) {
        // Delegates to the View overload, using the window's decor view as the search root.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SelectCustomerTypeAdapter.ViewHolder master, View view) {
        // A missing id leaves its field null, and onBindItemViewHolder then fails on first use of
        // that field.
        master.nameTextView = (TextView) view.findViewById(R.id.customerTypeItem_nameTextView);
        master.checkImageView = (ImageView) view.findViewById(R.id.customerTypeItem_checkImageView);
    }
}
