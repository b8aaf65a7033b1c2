/*
 * Binds the four ViewHolder fields by id, either within a given item view or across a whole
 * activity window through its decor view. onBindItemViewHolder uses each field without a null
 * check, so this must have run on the holder's item view before binding.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AvailablePassengerAdapter_ViewHolder_Metacode
    implements
        Metacode<AvailablePassengerAdapter.ViewHolder>,
        FindViewMetacode<AvailablePassengerAdapter.ViewHolder> {
    @Override
    public Class<AvailablePassengerAdapter.ViewHolder> getMasterClass() {
        return AvailablePassengerAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(AvailablePassengerAdapter.ViewHolder master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AvailablePassengerAdapter.ViewHolder master, View view) {
        // An id absent from the searched view leaves that field null.
        master.phoneTextView = (CustomFontTextView) view.findViewById(R.id.availableContactItem_phoneTextView);
        master.nameTextView = (CustomFontTextView) view.findViewById(R.id.availableContactItem_nameTextView);
        master.emailTextView = (CustomFontTextView) view.findViewById(R.id.availableContactItem_emailTextView);
        master.radioButton = (CustomFontRadioButton) view.findViewById(R.id.availableContactItem_radioButton);
    }
}
