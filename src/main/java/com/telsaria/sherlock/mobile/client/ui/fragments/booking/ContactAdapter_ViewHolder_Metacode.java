/*
 * Looks up the three views of a contact row by resource id and stores them in the holder's public
 * fields, so binding code can use them directly. The Activity overload delegates to the View
 * overload, using the window's decor view as the root.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ContactAdapter_ViewHolder_Metacode implements Metacode<ContactAdapter.ViewHolder>,
        FindViewMetacode<ContactAdapter.ViewHolder> {
    @Override
    public Class<ContactAdapter.ViewHolder> getMasterClass() {
        return ContactAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(ContactAdapter.ViewHolder master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ContactAdapter.ViewHolder master, View root) {
        // findViewById returns null for an id that is absent from the inflated layout, and that
        // null only fails later, during binding.
        master.nameTextView = (TextView) root.findViewById(R.id.contactItem_nameTextView);
        master.phoneTextView = (TextView) root.findViewById(R.id.contactItem_phoneTextView);
        master.iconImageView = (ImageView) root.findViewById(R.id.contactItem_iconImageView);
    }
}
