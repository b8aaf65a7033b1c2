/*
 * Fills a PayPal account row holder's name and email text fields from the item view by resource
 * id.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.paypal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class PayPalAccountAdapter_ViewHolder_Metacode implements Metacode<PayPalAccountAdapter.ViewHolder>, FindViewMetacode<PayPalAccountAdapter.ViewHolder> {

    @Override
    public Class<PayPalAccountAdapter.ViewHolder> getMasterClass() {
        return PayPalAccountAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(PayPalAccountAdapter.ViewHolder master, Activity activity) {
        // Looks the ids up across the activity's whole window from its decor view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(PayPalAccountAdapter.ViewHolder master, View parentView) {
        // An id missing from the row layout leaves the matching field null.
        master.nameTextView = (TextView) parentView.findViewById(R.id.payPalAccountItem_nameTextView);
        master.emailTextView = (TextView) parentView.findViewById(R.id.payPalAccountItem_emailTextView);
    }
}
