/*
 * Circular frame that layers a phone image over a city scene whose sky color and city image follow
 * a retail or corporate customer type. init inflates the layout, clips the view to its circular
 * background, reads the customer type and image from XML and applies them; setCustomerType
 * re-applies the type later. The remaining methods control the phone image: starting or stopping
 * its drawable animation, replacing it, or pinning it to the bottom. setSimpleColorBackground
 * swaps the city scene for a flat color.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CircleImageWithCityBackgroundView extends ConstraintLayout {

    /**
     * Stays RETAIL unless the XML attribute or the setter sets another type.
     */
    private CustomerType customerType = CustomerType.RETAIL;
    private CityImageView cityImageView;
    private View citySkyView;
    private ImageView phoneImageView;

    public CircleImageWithCityBackgroundView(Context context) {
        this(context, null);
    }

    public CircleImageWithCityBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageWithCityBackgroundView(Context context,
                                             AttributeSet attrs,
                                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.view__circle_image_with_city_background, this);

        // Outline clipping follows this background's shape, so the city scene and phone image are
        // cut to the circle.
        setBackgroundResource(R.drawable.shape__transparent_circle);
        setClipToOutline(true);

        citySkyView = findViewById(R.id.circlePhonePlaceholder_citySkyView);
        cityImageView = findViewById(R.id.circlePhonePlaceholder_cityImageView);
        phoneImageView = findViewById(R.id.circlePhonePlaceholder_phoneImageView);
        // -1 marks that no image attribute was given, so the image set in the layout is kept.
        int imageSrc = -1;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.CircleImageWithCityBackgroundView, defStyleAttr, 0);

            // An attribute value of 0 maps to RETAIL and any other integer to CORPORATE.
            customerType = typedArray.getInt(R.styleable.CircleImageWithCityBackgroundView_customerType, 0) == 0
                    ? CustomerType.RETAIL : CustomerType.CORPORATE;

            imageSrc = typedArray.getResourceId(R.styleable.CircleImageWithCityBackgroundView_imageSrc, -1);

            typedArray.recycle();
        }

        // Runs after the child lookups because applyCustomerType needs the city views.
        applyCustomerType(context);

        if (imageSrc != -1) {
            phoneImageView.setImageResource(imageSrc);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Enlarge the city image, keeping it anchored to the bottom edge
        cityImageView.setPivotY(getHeight());
        cityImageView.setScaleX(2);
        cityImageView.setScaleY(2);
    }

    private void applyCustomerType(Context context) {
        // The null checks make this a no-op when init was skipped, as in the layout editor, so
        // setCustomerType then only stores the value.
        if (context != null && cityImageView != null) {
            citySkyView.setBackgroundColor(ContextCompat.getColor(context,
                    customerType == CustomerType.RETAIL ? R.color.individual_city_sky_color :
                            R.color.corporate_city_sky_color));
            cityImageView.setCustomerType(customerType);
        }
    }

    public void setCustomerType(CustomerType customerType) {
        this.customerType = customerType;
        applyCustomerType(getContext());
    }

    public void animatePhone() {
        if (phoneImageView != null) {
            Drawable drawable = phoneImageView.getDrawable();
            // Only drawables implementing Animatable, such as animated vectors, are started; a
            // static image is left as it is.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    public void stopPhoneAnimation() {
        if (phoneImageView != null) {
            Drawable drawable = phoneImageView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }
    }

    public void setImageResource(@DrawableRes int resId) {
        phoneImageView.setImageResource(resId);
    }

    /**
     * Hides the city image and paints the sky view with the raw color. A later setCustomerType
     * recolors the sky but does not show the city again.
     */
    public void setSimpleColorBackground(@ColorInt int backgroundColor) {
        cityImageView.setVisibility(GONE);
        citySkyView.setBackgroundColor(backgroundColor);
    }

    public void setImageGravity(int gravity, int translateY) {
        // Only Gravity.BOTTOM is handled; any other value leaves the layout untouched.
        if (gravity == Gravity.BOTTOM) {
            // Clones the current constraints, drops the image's top constraint so only its
            // remaining constraints hold it, and applies the result back. Later calls do not undo
            // this change.
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            set.clear(phoneImageView.getId(), ConstraintSet.TOP);
            set.applyTo(this);

            // translateY is given in dp and converted to pixels; a positive value moves the image
            // down.
            phoneImageView.setTranslationY(AppUtils.dpToPx(translateY));
        }
    }
}
