/*
 * Looks up the icon, name and code views of an airline row by id and stores them in the holder's
 * package-private fields. The activity overload searches the whole window's decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AirlineAdapter_AirlineItemViewHolder_Metacode implements Metacode<AirlineAdapter.AirlineItemViewHolder>, FindViewMetacode<AirlineAdapter.AirlineItemViewHolder> {

    @Override
    public Class<AirlineAdapter.AirlineItemViewHolder> getMasterClass() {
        return AirlineAdapter.AirlineItemViewHolder.class;
    }

    @Override
    public void applyFindViews(AirlineAdapter.AirlineItemViewHolder master, Activity activity) {
        // Uses the decor view so the lookup covers the activity's entire window instead of one
        // row.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AirlineAdapter.AirlineItemViewHolder master, View view) {
        // The parameter view is the item's root view.
        master.iconImageView = (ImageView) view.findViewById(R.id.airlineItem_iconImageView);
        // The casts assume the airline row layout declares these ids with matching view types; a
        // missing id leaves the field null.
        master.nameTextView = (TextView) view.findViewById(R.id.airlineItem_nameTextView);
        master.codeTextView = (TextView) view.findViewById(R.id.airlineItem_codeTextView);
    }
}
