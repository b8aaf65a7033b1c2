/*
 * Voucher adapter for the profile list. It uses the profile row layout and hides the divider under
 * the last row only. Unlike the loyalty-card variant, the subtitle and value are left as the
 * parent sets them.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.DiscountAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherAdapter;

public class ProfileVoucherAdapter extends VoucherAdapter {

    public ProfileVoucherAdapter(CustomerType customerType) {
        // Passes the customer type and the profile row layout to VoucherAdapter.
        super(customerType, R.layout.layout__item_profile_discount_type, null);
    }

    @Override
    public void setDiscountInfo(DiscountAdapter.DiscountItemViewHolder holder, Voucher entity) {
        super.setDiscountInfo(holder, entity);
        View dividerView = holder.itemView.findViewById(R.id.discountItemViewHolder_dividerView);
        // With four vouchers, only position 3 hides its divider. The else branch resets the
        // divider on recycled rows.
        if(holder.getAdapterPosition() == getItemCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }
}
