/*
 * A CustomFontTextView whose text colour follows the customer type, as supplied by UiHelper; each
 * constructor defers to the parent, so font, drawable and tint attributes still apply.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CustomerTypeTextView extends CustomFontTextView {

    public CustomerTypeTextView(Context context) {
        super(context);
    }

    public CustomerTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerTypeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCustomerType(CustomerType customerType) {
        // The helper's result is used as a colour value, not a resource id.
        setTextColor(UiHelper.getCustomerTypeTextColor(customerType));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }
}
