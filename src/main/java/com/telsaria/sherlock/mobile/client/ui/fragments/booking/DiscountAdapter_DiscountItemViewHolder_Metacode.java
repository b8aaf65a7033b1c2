/*
 * Fills the four public view fields of a discount row holder by resource id, so setDiscountInfo
 * implementations and the icon tint in DiscountAdapter can use them directly. The Activity
 * overload delegates to the View overload, using the window's decor view as the root.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class DiscountAdapter_DiscountItemViewHolder_Metacode implements Metacode<DiscountAdapter.DiscountItemViewHolder>,
        FindViewMetacode<DiscountAdapter.DiscountItemViewHolder> {
    @Override
    public Class<DiscountAdapter.DiscountItemViewHolder> getMasterClass() {
        return DiscountAdapter.DiscountItemViewHolder.class;
    }

    @Override
    public void applyFindViews(DiscountAdapter.DiscountItemViewHolder master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(DiscountAdapter.DiscountItemViewHolder master, View root) {
        // Every layout given to DiscountAdapter must define all four ids. A missing one leaves its
        // field null, and any binding code that touches that field throws.
        master.titleTextView = (TextView) root.findViewById(R.id.discountItemViewHolder_titleTextView);
        master.discountValueTextView = (TextView) root.findViewById(R.id.discountItemViewHolder_discountValueTextView);
        master.subTitleTextView = (TextView) root.findViewById(R.id.discountItemViewHolder_subTitleTextView);
        master.iconImageView = (ImageView) root.findViewById(R.id.discountItemViewHolder_iconImageView);
    }
}
