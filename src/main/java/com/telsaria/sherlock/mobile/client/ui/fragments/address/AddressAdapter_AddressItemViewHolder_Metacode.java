/*
 * Looks up the two child views of an address row by id and stores them in the holder's fields. The
 * activity overload searches the whole window's decor view, while the view overload searches under
 * the given view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AddressAdapter_AddressItemViewHolder_Metacode implements Metacode<AddressAdapter.AddressItemViewHolder>, FindViewMetacode<AddressAdapter.AddressItemViewHolder> {

    @Override
    public Class<AddressAdapter.AddressItemViewHolder> getMasterClass() {
        return AddressAdapter.AddressItemViewHolder.class;
    }

    @Override
    public void applyFindViews(AddressAdapter.AddressItemViewHolder master, Activity activity) {
        // Uses the decor view so the lookup covers the activity's entire window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * The parameter view is the item's root view; a missing id leaves the field null.
     */
    @Override
    public void applyFindViews(AddressAdapter.AddressItemViewHolder master, View view) {
        // The casts assume the layout declares these ids with TextView and ImageView types.
        master.nameTextView = (TextView) view.findViewById(R.id.addressItem_nameTextView);
        master.addressTypeImageView = (ImageView) view.findViewById(R.id.addressItem_addressTypeImageView);
    }
}
