/*
 * An AppCompatTextView that, when inflated with attributes, applies a typeface, compound drawables
 * and an optional tint from its styled attributes. The drawables are set first, so
 * setIconsColorFilter can read them back through getCompoundDrawables and tint them.
 * setCompoundDrawableResource is the path used before API 21, and callers can also use it
 * directly.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.TypefaceUtils;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        // A defStyle of 0 means only the theme and the XML attributes supply defaults.
        this(context, attrs, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Nothing is read in the layout editor or when no attributes were supplied.
        if (!isInEditMode() && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);

            // Falls back to style 0 when fontTextStyle is absent.
            setFontTextStyle(a.getInt(R.styleable.CustomFontTextView_fontTextStyle, 0));

            // API 21 and later read the drawables straight from the array; older versions pass
            // resource ids, 0 when absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable mDrawableLeft = a.getDrawable(R.styleable.CustomFontTextView_drawableLeftCompat);
                Drawable mDrawableRight = a.getDrawable(R.styleable.CustomFontTextView_drawableRightCompat);
                Drawable mDrawableBottom = a.getDrawable(R.styleable.CustomFontTextView_drawableBottomCompat);
                Drawable mDrawableTop = a.getDrawable(R.styleable.CustomFontTextView_drawableTopCompat);

                setCompoundDrawablesWithIntrinsicBounds(mDrawableLeft, mDrawableTop, mDrawableRight,
                        mDrawableBottom);
            } else {
                setCompoundDrawableResource(
                        a.getResourceId(R.styleable.CustomFontTextView_drawableLeftCompat, 0),
                        a.getResourceId(R.styleable.CustomFontTextView_drawableRightCompat, 0),
                        a.getResourceId(R.styleable.CustomFontTextView_drawableBottomCompat, 0),
                        a.getResourceId(R.styleable.CustomFontTextView_drawableTopCompat, 0));
            }

            // The tint is read as a colour resource id and resolved with ContextCompat. It has to
            // come after the drawables are set, because setIconsColorFilter filters only the
            // drawables already attached.
            int drawableTintId = a.getResourceId(R.styleable.CustomFontTextView_drawableTint, 0);
            if (drawableTintId != 0) setIconsColorFilter(ContextCompat.getColor(context, drawableTintId));

            a.recycle();
        }
    }

    public void setFontTextStyle(int value) {
        Typeface tf = TypefaceUtils.getTypeface(getContext(), value);
        setTypeface(tf);
    }

    /**
     * Arguments run left, right, bottom, top, and a 0 id leaves that side empty; for example
     * (icon, 0, 0, 0) shows only a left icon.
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

    /**
     * Takes a resolved colour value rather than a resource id, and sets the filter on each
     * non-null compound drawable in place.
     */
    public void setIconsColorFilter(int colorId) {
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Passes the drawables back in the array's left, top, right, bottom order, which also
        // resets each one to its intrinsic bounds.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
