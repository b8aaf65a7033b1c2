/*
 * Binds the radioButton of ReferenceOptionAdapter.ViewHolder to the view with id
 * viewHolder_radioButton inside the source view; the Activity variant searches the window's decor
 * view instead.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ReferenceOptionAdapter_ViewHolder_Metacode implements Metacode<ReferenceOptionAdapter.ViewHolder>, FindViewMetacode<ReferenceOptionAdapter.ViewHolder> {

    @Override
    public Class<ReferenceOptionAdapter.ViewHolder> getMasterClass() {
        return ReferenceOptionAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(ReferenceOptionAdapter.ViewHolder master, Activity source) {
        // Searching the decor view returns the first match in the whole window, not one in a
        // particular row.
        applyFindViews(master, source.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ReferenceOptionAdapter.ViewHolder master, View source) {
        // A missing id leaves radioButton null.
        master.radioButton = (CustomFontRadioButton) source.findViewById(R.id.viewHolder_radioButton);
    }
}
