/*
 * Loyalty-card adapter for the profile list. It uses the profile row layout, hides the subtitle,
 * shows the card's discount text and hides the divider under the last row.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardAdapter;

public class ProfileLoyaltyCardAdapter extends LoyaltyCardAdapter {

    public ProfileLoyaltyCardAdapter(CustomerType customerType) {
        super(customerType, R.layout.layout__item_profile_discount_type, null);
    }

    @Override
    public void setDiscountInfo(DiscountAdapter.DiscountItemViewHolder holder, LoyaltyCard entity) {
        super.setDiscountInfo(holder, entity);

        holder.subTitleTextView.setVisibility(View.GONE);
        // entity.discount is passed straight to setText.
        holder.discountValueTextView.setText(entity.discount);
        View dividerView = holder.itemView.findViewById(R.id.discountItemViewHolder_dividerView);
        // Only the last row loses its divider: with three cards, positions 0 and 1 show it and
        // position 2 hides it. Both branches set visibility, so recycled rows never keep a stale
        // state.
        if(holder.getAdapterPosition() == getItemCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }
}
