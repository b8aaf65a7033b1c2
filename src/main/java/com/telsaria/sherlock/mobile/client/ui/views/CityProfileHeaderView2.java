/*
 * Shows a profile header made of a sky, a sun, a cloud, three tinted city layers, a bottom
 * gradient, a shadow image and a main image. The constructor inflates the layout and only records
 * two attributes: the main image resource and the customer type. onFinishInflate then finds the
 * child views and applies those recorded values through setMainImage and setCustomerType. The
 * public setters use views that are found only in onFinishInflate, so they need that lookup to
 * have run first.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CityProfileHeaderView2 extends ConstraintLayout {

    private RelativeLayout citySkyView = null;
    private ImageView cityCloudImageView = null;
    private ImageView citySunImageView = null;
    private ImageView cityFrontImageView = null;
    private ImageView cityMiddleImageView = null;
    public ImageView cityBackgroundImageView = null;
    public View bottomGradientView = null;

    public ImageView imageBottomShadowImageView = null;

    public ImageView mainImageView = null;
    /**
     * A value of 0 means no main image was given in XML.
     */
    private int mainImageResId;

    /**
     * This stays null when the XML sets no customer type; onFinishInflate then applies no tint.
     */
    private CustomerType customerType;

    /**
     * This constructor neither inflates the layout nor reads attributes.
     */
    public CityProfileHeaderView2(Context context) {
        super(context);
    }

    public CityProfileHeaderView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityProfileHeaderView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor nothing is inflated or read, so mainImageResId stays 0 and
        // customerType stays null.
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr);
        }
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.view__city_profile_header_2, this);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CityProfileHeaderView2, defStyleAttr, 0);
        mainImageResId = styledAttributes.getResourceId(R.styleable.CityProfileHeaderView2_mainImageSrc, 0);
        // A default of -1 marks the attribute as absent. 0 maps to RETAIL and any other value to
        // CORPORATE.
        int customerTypeAttr = styledAttributes.getInt(R.styleable.CityProfileHeaderView2_customerType, -1);

        if (customerTypeAttr != -1) {
            customerType = (customerTypeAttr == 0) ? CustomerType.RETAIL : CustomerType.CORPORATE;
        }
        styledAttributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child views come from the layout inflated in init, so they are looked up only after
        // inflation has finished.
        citySkyView = (RelativeLayout) findViewById(R.id.cityProfileHeaderView_citySkyView);
        cityCloudImageView = (ImageView) findViewById(R.id.cityProfileHeaderView_cityCloudImageView);
        citySunImageView = (ImageView) findViewById(R.id.cityProfileHeaderView_citySunImageView);
        cityFrontImageView = (ImageView) findViewById(R.id.cityProfileHeaderView_cityFrontImageView);
        cityMiddleImageView = (ImageView) findViewById(R.id.cityProfileHeaderView_cityMiddleImageView);
        cityBackgroundImageView = (ImageView) findViewById(R.id.cityProfileHeaderView_cityBackgroundImageView);
        bottomGradientView = findViewById(R.id.cityProfileHeaderView_bottomGradientView);
        imageBottomShadowImageView = (ImageView) findViewById(R.id.cityProfileHeaderView_imageBottomShadowImageView);
        mainImageView = (ImageView) findViewById(R.id.cityProfileHeaderView_mainImageView);

        if (mainImageResId != 0) {
            setMainImage(mainImageResId);
        }

        if (customerType != null) {
            setCustomerType(customerType);
        }
    }

    /**
     * Recolours the sky, the three city layers, the shadow and the gradient together. RETAIL picks
     * the individual resources, and any other value, null included, picks the corporate ones. The
     * argument is not stored in the field.
     */
    public void setCustomerType(CustomerType customerType) {
        citySkyView.setBackgroundColor(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ? R.color.individual_city_sky_color : R.color.corporate_city_sky_color));
        cityFrontImageView.setColorFilter(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ? R.color.individual_city_front_color : R.color.corporate_city_front_color));
        cityMiddleImageView.setColorFilter(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ? R.color.individual_city_middle_color : R.color.corporate_city_middle_color));
        cityBackgroundImageView.setColorFilter(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ? R.color.individual_city_background_color : R.color.corporate_city_background_color));

        imageBottomShadowImageView.setColorFilter(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ?
                R.color.individual_city_profile_header_image_shadow_color :
                R.color.corporate_city_profile_header_image_shadow_color
        ));

        // The gradient is swapped for a different drawable rather than tinted.
        bottomGradientView.setBackgroundResource(customerType == CustomerType.RETAIL ? R.drawable.shape__city_profile_header_bottom_gradient_individual :
                R.drawable.shape__city_profile_header_bottom_gradient_corporate);
    }

    public void setMainImage(int id) {
        mainImageView.setImageResource(id);
    }

    /**
     * The width is in pixels. The cast needs the shadow view's parent to be this ConstraintLayout,
     * and setLayoutParams makes the new width take effect on the next layout.
     */
    public void setShadowWidth(int width) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imageBottomShadowImageView.getLayoutParams();
        lp.width = width;
        imageBottomShadowImageView.setLayoutParams(lp);
    }

    /**
     * Only the sky, sun, cloud, middle and front views change. The background layer, gradient,
     * shadow and main image keep their current visibility.
     */
    public void setCityVisibility(int visibility) {
        citySkyView.setVisibility(visibility);
        citySunImageView.setVisibility(visibility);
        cityCloudImageView.setVisibility(visibility);
        cityMiddleImageView.setVisibility(visibility);
        cityFrontImageView.setVisibility(visibility);
    }

    public void setBottomGradientVisibility(int visibility) {
        bottomGradientView.setVisibility(visibility);
    }
}
