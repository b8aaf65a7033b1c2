/*
 * Adapts PhoneNumberEditText for the delivery screens: it supplies its own layout through
 * getViewLayoutId and looks up the TextInputLayout after the base init. Its padding hook lets
 * attributes set only the left and right padding, while the top and bottom stay as the layout
 * defines them.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

public class DeliveryPhoneEditText extends PhoneNumberEditText {
    protected TextInputLayout phoneInputLayout;

    public DeliveryPhoneEditText(Context context) {
        super(context);
    }

    public DeliveryPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeliveryPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeliveryPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.init(context, attrs, defStyleAttr, defStyleRes);

        // Looked up after super.init, so the lookup runs once the base class has finished its own
        // set-up.
        phoneInputLayout = findViewById(R.id.deliveryPhoneEditText_phoneInputLayout);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.view__delivery_phone_edit_text;
    }

    @Override
    protected void setEditTextPadding(TypedArray ta) {
        // Each side falls back to the field's current padding when its attribute is absent; for
        // example, with only editTextPaddingLeft set, the right padding is unchanged.
        int paddingLeft = ta.getDimensionPixelSize(R.styleable.PhoneNumberEditText_editTextPaddingLeft, phoneEditText.getPaddingLeft());
        int paddingRight = ta.getDimensionPixelSize(R.styleable.PhoneNumberEditText_editTextPaddingRight, phoneEditText.getPaddingRight());
        int paddingBottom = phoneEditText.getPaddingBottom();
        int paddingTop = phoneEditText.getPaddingTop();
        phoneEditText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
