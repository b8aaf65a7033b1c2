/*
 * Binds loyalty cards into the shared discount list row, with the card number as the title, its
 * discount as the subtitle and the same loyalty-card icon on every row. The customer type, row
 * layout and selection callback pass straight to DiscountAdapter.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import androidx.annotation.NonNull;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public class LoyaltyCardAdapter extends DiscountAdapter<LoyaltyCard> {

    public LoyaltyCardAdapter(CustomerType customerType, int itemResId,
                              OnListItemSelectedListener<LoyaltyCard> listItemSelectedListener) {
        super(customerType, itemResId, listItemSelectedListener);
    }

    @Override
    public void setDiscountInfo(@NonNull DiscountItemViewHolder holder,
                                @NonNull LoyaltyCard discountItem) {
        holder.titleTextView.setText(discountItem.number);
        holder.subTitleTextView.setText(discountItem.discount);
        holder.iconImageView.setImageResource(R.drawable.ic_discount_loyalty_card);
    }
}
