/*
 * A radio button that applies a typeface from its fontTextStyle attribute. After
 * setUncheckAvailable(true), a tap on a button that is already checked unchecks it.
 * setCustomerType swaps the button drawable between two selectors.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.TypefaceUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CustomFontRadioButton extends AppCompatRadioButton {

    /**
     * While false, the standard radio behaviour holds and toggle never unchecks a checked button.
     */
    private boolean uncheckAvailable = false;

    public CustomFontRadioButton(Context context) {
        super(context);
    }

    /**
     * This constructor chains to the three-argument one, so fontTextStyle from XML is
     * applied on inflation.
     */
    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.radioButtonStyle);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attrs the typeface stays at the style default.
        if (!isInEditMode() && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontRadioButton);

            setFontTextStyle(a.getInt(R.styleable.CustomFontRadioButton_fontTextStyle, 0));

            a.recycle();
        }
    }

    public void setFontTextStyle(int value) {
        Typeface tf = TypefaceUtils.getTypeface(getContext(), value);
        setTypeface(tf);
    }

    public void setUncheckAvailable(boolean uncheckAvailable) {
        this.uncheckAvailable = uncheckAvailable;
    }

    public void setCustomerType(CustomerType customerType) {
        // Any value other than RETAIL, null included, selects the corporate selector.
        setButtonDrawable(customerType == CustomerType.RETAIL ? R.drawable.selector__radio_button_individual :
                R.drawable.selector__radio_button_corporate);
    }

    @Override
    public void toggle() {
        // When unchecking is allowed, toggle flips the state both ways, so a checked button
        // becomes unchecked; otherwise the parent behaviour applies.
        if (uncheckAvailable) setChecked(!isChecked());
        else super.toggle();
    }
}
