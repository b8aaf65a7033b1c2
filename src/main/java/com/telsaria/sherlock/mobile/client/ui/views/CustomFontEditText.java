/*
 * An AppCompatEditText that, when inflated from XML, takes a customer-type cursor colour, compound
 * drawables and a typeface from its styled attributes, and then keeps a two-state error look.
 * setError drives that state: entering error tints the background red and can also turn the text
 * red, while leaving it restores the primary text colour and the underline tint. A text watcher
 * added in the constructor clears the error whenever the text really changes. onAttachedToWindow
 * repaints the default colours each time the view is attached.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.TypefaceUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CustomFontEditText extends AppCompatEditText {

    /**
     * True only between a setError(true, …) call and the next setError(false); it lets
     * setError(false) skip repainting when the field was never in error.
     */
    private boolean errorState = false;

    /**
     * When built in code, no styled attributes are read and no text watcher is added, so typing
     * does not clear an error set on such an instance.
     */
    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        // Passes the AppCompat edit-text style attribute so theme defaults for edit texts apply
        // before the custom attributes are read.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor preview, attribute parsing, the text watcher and the helper calls
        // are skipped.
        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontEditText);
            // Yields -1 when the attribute is absent, and setCustomerType(int) treats that as no
            // change.
            setCustomerType(a.getInt(R.styleable.CustomFontEditText_customerType, -1));

            // On API 21 and later the TypedArray inflates the drawables directly; older versions
            // read resource ids (0 when absent) and load them through setCompoundDrawableResource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable mDrawableLeft = a.getDrawable(R.styleable.CustomFontEditText_drawableLeftCompat);
                Drawable mDrawableRight = a.getDrawable(R.styleable.CustomFontEditText_drawableRightCompat);
                Drawable mDrawableBottom = a.getDrawable(R.styleable.CustomFontEditText_drawableBottomCompat);
                Drawable mDrawableTop = a.getDrawable(R.styleable.CustomFontEditText_drawableTopCompat);

                setCompoundDrawablesWithIntrinsicBounds(mDrawableLeft, mDrawableTop, mDrawableRight,
                        mDrawableBottom);
            } else {
                setCompoundDrawableResource(
                        a.getResourceId(R.styleable.CustomFontEditText_drawableLeftCompat, 0),
                        a.getResourceId(R.styleable.CustomFontEditText_drawableRightCompat, 0),
                        a.getResourceId(R.styleable.CustomFontEditText_drawableBottomCompat, 0),
                        a.getResourceId(R.styleable.CustomFontEditText_drawableTopCompat, 0));
            }

            // Style 0 is passed when the attribute is missing, and TypefaceUtils maps the value to
            // a Typeface.
            setFontTextStyle(a.getInt(R.styleable.CustomFontEditText_fontTextStyle, 0));

            // Recycled only after every attribute above has been read; the array must not be used
            // after this.
            a.recycle();

            // The watcher compares the whole text before and after an edit: pasting "ab" over "ab"
            // keeps an error shown, while typing any character clears it.
            addTextChangedListener(new TextChangedAdapter() {
                String oldValue;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Taken as a String because the CharSequence can be the live Editable, which
                    // changes before afterTextChanged runs.
                    oldValue = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (oldValue.equals(s.toString())) {
                        return;
                    }
                    // setError(false) returns early when the field is not in error, so ordinary
                    // typing does no repainting.
                    setError(false);
                }
            });

        }
    }

    public void setFontTextStyle(int value) {
        Typeface tf = TypefaceUtils.getTypeface(getContext(), value);
        setTypeface(tf);
    }

    /**
     * Maps the XML enum: 0 becomes RETAIL, any other value except -1 becomes CORPORATE, and -1
     * leaves the cursor colour untouched.
     */
    private void setCustomerType(int customerTypeValue) {
        if (customerTypeValue != -1) {
            setCustomerType(customerTypeValue == 0 ? CustomerType.RETAIL : CustomerType.CORPORATE);
        }
    }

    public void setCustomerType(CustomerType customerType) {
        UiHelper.changeTextViewCursorColor(this, customerType);
    }

    /**
     * Parameters run left, right, bottom, top, unlike the platform's left, top, right, bottom; an
     * id of 0 leaves that side without a drawable.
     */
    public void setCompoundDrawableResource(int leftResourceId, int rightResourceId,
                                            int bottomResourceId, int topResourceId) {
        Drawable mDrawableLeft = leftResourceId != 0 ? AppCompatResources.getDrawable(getContext(),
                leftResourceId) : null;
        Drawable mDrawableRight = rightResourceId != 0 ? AppCompatResources.getDrawable(getContext(),
                rightResourceId) : null;
        Drawable mDrawableBottom = bottomResourceId != 0 ? AppCompatResources.getDrawable(getContext(),
                bottomResourceId) : null;
        Drawable mDrawableTop = topResourceId != 0 ? AppCompatResources.getDrawable(getContext(),
                topResourceId) : null;

        setCompoundDrawablesWithIntrinsicBounds(mDrawableLeft, mDrawableTop, mDrawableRight,
                mDrawableBottom);
    }

    public void setError(boolean inError) {
        setError(inError, false);
    }

    /**
     * Entering error always repaints, so a second call with changeTextColor true can still add red
     * text. Leaving error repaints only if the flag was set, and it restores the default text
     * colour even when only the underline was red.
     */
    public void setError(boolean inError, boolean changeTextColor) {
        if (inError) {
            errorState = inError;
            setErrorState(changeTextColor);
        } else {
            if (!errorState) return;
            errorState = inError;
            setDefaultState();
        }
    }

    /**
     * With no background, neither the text colour nor the tint is changed.
     */
    private void setDefaultState() {
        Drawable background = getBackground();
        if (background == null) return;
        setTextColor(getResources().getColor(R.color.primary_text));
        background.setColorFilter(getResources().getColor(R.color.edit_text_underline_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The SRC_ATOP filter paints the background drawable red inside its own shape, so the
     * underline keeps its form.
     */
    private void setErrorState(boolean changeTextColor) {
        Drawable background = getBackground();
        if (background == null) return;
        if (changeTextColor) setTextColor(getResources().getColor(R.color.primary_red_color));
        background.setColorFilter(getResources().getColor(R.color.primary_red_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the default colours on every attach; errorState itself is not changed here.
        setDefaultState();
    }
}
