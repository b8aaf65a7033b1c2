/*
 * Address search field variant that recolours its inner text view by customer type: retail
 * customers get the individual colour set and any other type the corporate set, for the text, the
 * cursor drawable and the hint.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.views;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.AddressSearchEditText;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutAddressSearchEditText extends AddressSearchEditText {

    public BeirutAddressSearchEditText(Context context, boolean w3wEnable) {
        super(context, w3wEnable);
    }

    public BeirutAddressSearchEditText(Context context, CustomerType customerType, boolean editable, boolean w3wEnable) {
        super(context, customerType, editable, w3wEnable);
    }

    /**
     * Each of the three choices tests only for RETAIL, so any other type, null included, gets the
     * corporate resources. A non-editable field is also dimmed, to 0.25 alpha for retail and 0.6
     * otherwise; an editable field keeps whatever alpha it already had.
     */
    public void setAddressTextViewColor(CustomerType customerType) {
        addressTextView.setTextColor(
                ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ? R.color.individual_primary_text_color : R.color.corporate_primary_text_color));
        UiHelper.changeTextViewCursorColor(addressTextView, customerType == CustomerType.RETAIL ? R.drawable.shape__individual_search_view_cursor : R.drawable.shape__corporate_search_view_cursor);
        addressTextView.setHintTextColor(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ? R.color.individual_primary_hint_color : R.color.corporate_primary_hint_color));
        if (!editable)
            setAlpha(customerType == CustomerType.RETAIL ? 0.25f : 0.6f);
    }
}
