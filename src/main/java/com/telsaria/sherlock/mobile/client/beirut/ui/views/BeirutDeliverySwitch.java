/*
 * Delivery switch variant that overrides only the send state's colouring, taking the send label
 * colour from the customer type and setting the receive label to the default text colour.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.views;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliverySwitch;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutDeliverySwitch extends DeliverySwitch {

    public BeirutDeliverySwitch(Context context, CustomerType customerType) {
        super(context, customerType);
    }

    /**
     * Retail picks the individual send colour; any other type, null included, picks the corporate
     * one, so only the send label carries a type-specific colour.
     */
    @Override
    protected void setSendState() {
        sendTextView.setTextColor(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL ? R.color.delivery_switch_thumb_send_individual_color : R.color.delivery_switch_thumb_send_corporate_color));
        receiveTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_switch_text_default_color));
    }

}
