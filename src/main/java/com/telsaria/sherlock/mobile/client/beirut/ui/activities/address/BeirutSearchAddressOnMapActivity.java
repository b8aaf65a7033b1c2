/*
 * Restyles the inherited map address-search screen: the toolbar's first child gets the main
 * toolbar background and minimum height, the title is cleared, and the confirm-address label uses
 * individual text color when customerType is RETAIL and corporate text color for any other value.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.address;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutSearchAddressOnMapActivity extends SearchAddressOnMapActivity {

    @Override
    protected void initViews() {
        super.initViews();

        toolbarView.getChildAt(0).setBackground(ContextCompat.getDrawable(this, R.drawable.shape__beirut_main_toolbar_bg));
        // getDimension returns pixels as a float and the cast truncates, so 56.75 becomes 56.
        toolbarView.getChildAt(0).setMinimumHeight((int) getResources().getDimension(R.dimen.main_toolbar_minimum_height));
        toolbarView.setTitleText("");
        ((TextView) findViewById(R.id.confirmAddressTextView)).setTextColor(ContextCompat.getColor(this,
                customerType == CustomerType.RETAIL ? R.color.individual_primary_text_color : R.color.corporate_primary_text_color));
    }
}
