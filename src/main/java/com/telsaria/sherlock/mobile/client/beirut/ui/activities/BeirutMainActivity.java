/*
 * Extends the main screen's customer-type restyling so that the pickup-date confirm icon follows
 * the same switch.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutMainActivity extends MainActivity {

    @Override
    public void updateCustomerTypeViews(CustomerType customerType) {
        super.updateCustomerTypeViews(customerType);
        // After the base update, RETAIL selects the individual icon and tint and any other type
        // selects the corporate pair; both use the same comparison, so the image and the tint
        // always agree.
        confirmPickupDateImageView.setImageResource(
                customerType == CustomerType.RETAIL ? R.drawable.ic_main_confirm_individual : R.drawable.ic_main_confirm_corporate);
        confirmPickupDateImageView.setColorFilter(
                ContextCompat.getColor(this, customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color)
        );
    }

}
