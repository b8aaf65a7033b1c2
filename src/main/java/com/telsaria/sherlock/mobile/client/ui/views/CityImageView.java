/*
 * Draws a looping parallax city skyline from three image layers (front, middle, background), each
 * a pair of image views that slide horizontally together, and tints them by customer type.
 * Construction inflates the layout, reads the styled attributes and then calls setAnimatable,
 * which builds or drops the shared AnimatorSet. Nothing moves until startCityAnimation is called,
 * and it only acts once setAnimatable(true) has built the set while the resource flag allows
 * animation. pauseCityAnimation, endCityAnimation and releaseCityAnimation act on that same set.
 * releaseCityAnimation discards it, so a later start does nothing until it is rebuilt.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CityImageView extends RelativeLayout {

    /**
     * Each value is the length of one scroll cycle, during which a layer moves one image width. At
     * a 400 px width the front layer moves 80 px/s, the middle layer 40 px/s and the background
     * layer 20 px/s.
     */
    private static final long FRONT_CITY_ANIMATE_DURATION = 5000;
    private static final long MIDDLE_CITY_ANIMATE_DURATION = 10000;
    private static final long BACKGROUND_CITY_ANIMATE_DURATION = 20000;

    private AnimatorSet animatorSet;

    /**
     * In each pair, the first view slides across its own width and the second trails it by one
     * width, so the pair covers the strip the first view leaves behind.
     */
    private ImageView cityFrontImageView = null;
    private ImageView cityFrontImageView2 = null;
    private ImageView cityMiddleImageView = null;
    private ImageView cityMiddleImageView2 = null;
    public ImageView cityBackgroundImageView = null;
    private ImageView cityBackgroundImageView2 = null;

    private CustomerType customerType = CustomerType.RETAIL;
    private boolean animatable = false;
    /**
     * These are read from resources while fields are initialised, after the superclass constructor
     * has run. USE_RTL reverses the scroll direction; when ANIMATION_ENABLED is false,
     * setAnimatable always takes its disabled branch.
     */
    private final boolean USE_RTL = getResources().getBoolean(R.bool.serviceImageRTL);
    private final boolean ANIMATION_ENABLED = getResources().getBoolean(R.bool.serviceAnimationEnabled);

    public CityImageView(Context context) {
        this(context, null);
    }

    public CityImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        // In the layout editor, inflation and attribute reading are skipped, so all the image
        // fields stay null.
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public CityImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    /**
     * The views are looked up first, because setStaticImage, applyCustomerType and setAnimatable
     * all use them. When attrs is null (the one-argument constructor), the defaults RETAIL and not
     * animatable stay in place.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.layout__city_image_view, this);
        cityFrontImageView = (ImageView) findViewById(R.id.cityImageView_cityFrontImageView);
        cityFrontImageView2 = (ImageView) findViewById(R.id.cityImageView_cityFrontImageView2);
        cityMiddleImageView = (ImageView) findViewById(R.id.cityImageView_cityMiddleImageView);
        cityMiddleImageView2 = (ImageView) findViewById(R.id.cityImageView_cityMiddleImageView2);
        cityBackgroundImageView = (ImageView) findViewById(R.id.cityImageView_cityBackgroundImageView);
        cityBackgroundImageView2 = (ImageView) findViewById(R.id.cityImageView_cityBackgroundImageView2);

        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CityImageView, defStyleAttr, 0);
            int customerTypeAttr = styledAttributes.getInt(R.styleable.CityImageView_customerType, 0);
            // An attribute value of 0 maps to RETAIL, and every other value maps to CORPORATE.
            customerType = (customerTypeAttr == 0) ? CustomerType.RETAIL : CustomerType.CORPORATE;
            animatable = styledAttributes.getBoolean(R.styleable.CityImageView_animatable, false);

            Drawable staticImageDrawable = styledAttributes.getDrawable(R.styleable.CityImageView_staticImageSrc);

            if (staticImageDrawable != null) {
                setStaticImage(staticImageDrawable);
            }

            // The TypedArray is recycled only inside the attrs branch, which is the only place one
            // is obtained.
            styledAttributes.recycle();
        }

        applyCustomerType(context);

        // This runs last so that the animator and the visibility of the second views match the
        // attribute that was just read.
        setAnimatable(animatable);
    }

    /**
     * Puts the drawable on the background layer and hides every other image view, leaving one
     * still picture.
     */
    public void setStaticImage(Drawable staticImageDrawable) {
        cityBackgroundImageView.setImageDrawable(staticImageDrawable);
        cityBackgroundImageView2.setVisibility(GONE);
        cityMiddleImageView2.setVisibility(GONE);
        cityMiddleImageView.setVisibility(GONE);
        cityFrontImageView.setVisibility(GONE);
        cityFrontImageView2.setVisibility(GONE);
        cityFrontImageView.setVisibility(GONE);
    }

    /**
     * The three layers run together in one set. The front pair gets a 3 px overlap (delta); the
     * middle and background pairs get none.
     */
    private void initAnimation() {
        ValueAnimator frontAnimator = animateCity(cityFrontImageView, cityFrontImageView2, FRONT_CITY_ANIMATE_DURATION, 3);
        ValueAnimator middleAnimator = animateCity(cityMiddleImageView, cityMiddleImageView2, MIDDLE_CITY_ANIMATE_DURATION, 0);
        ValueAnimator backgroundAnimator = animateCity(cityBackgroundImageView, cityBackgroundImageView2, BACKGROUND_CITY_ANIMATE_DURATION, 0);

        animatorSet = new AnimatorSet();
        animatorSet.play(frontAnimator).with(middleAnimator).with(backgroundAnimator);
    }

    
    private void applyCustomerType(Context context) {
        // The null check covers editor mode, where init never ran and the image fields are still
        // null.
        if (context != null && cityFrontImageView != null) {
            // RETAIL selects the individual colour resources and any other value selects the
            // corporate ones. Both views of a pair always get the same tint.
            cityFrontImageView.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_front_color : R.color.corporate_city_front_color));
            cityFrontImageView2.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_front_color : R.color.corporate_city_front_color));
            cityMiddleImageView.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_middle_color : R.color.corporate_city_middle_color));
            cityMiddleImageView2.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_middle_color : R.color.corporate_city_middle_color));
            cityBackgroundImageView.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_background_color : R.color.corporate_city_background_color));
            cityBackgroundImageView2.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_background_color : R.color.corporate_city_background_color));
        }
    }

    /**
     * Builds an endless linear animation of a value from 1 down to 0 that moves one pair. Example
     * with width 400, delta 3, LTR: at value 1 the first view sits at 400 and the second at 3; at
     * value 0.5 they sit at 200 and -197; at value 0 they sit at 0 and -397. Each new cycle puts
     * the second view back at 3, almost where the first view just stopped.
     */
    private ValueAnimator animateCity(final ImageView imageView1, final ImageView imageView2, long duration, final int delta) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The width is read on every frame, so before layout (width 0) both views stay at
                // 0.
                float translateValue = value * imageView1.getWidth();
                int direction = USE_RTL ? -1 : 1;
                imageView1.setTranslationX(direction * translateValue);
                // The second view always trails the first by the width minus delta. A positive
                // delta makes the two images overlap by that many pixels.
                imageView2.setTranslationX(direction * (translateValue - imageView1.getWidth() + delta));
            }
        });

        return valueAnimator;
    }

    public void setCustomerType(CustomerType customerType) {
        this.customerType = customerType;
        // The new tint is applied immediately rather than waiting for the next layout.
        applyCustomerType(getContext());
    }

    /**
     * Rebuilds the animator set on every enable after releasing the previous one; disabling
     * releases it.
     */
    public void setAnimatable(boolean animatable) {
        this.animatable = animatable;

        // Animation needs both the resource flag and the argument. Any existing set is released
        // before a new one is built, so at most one set exists at a time.
        if (ANIMATION_ENABLED && animatable) {
            releaseCityAnimation();
            initAnimation();

            cityFrontImageView2.setVisibility(VISIBLE);
            cityMiddleImageView2.setVisibility(VISIBLE);
            cityBackgroundImageView2.setVisibility(VISIBLE);
        } else {
            releaseCityAnimation();

            cityFrontImageView2.setVisibility(GONE);
            cityMiddleImageView2.setVisibility(GONE);
            cityBackgroundImageView2.setVisibility(GONE);
        }
    }

    public void pauseCityAnimation() {
        if (animatorSet == null) return;

        // Pausing keeps the current translations. startCityAnimation sees the set as already
        // started and resumes it.
        animatorSet.pause();
    }

    public void endCityAnimation() {
        if (animatorSet == null) return;

        // end() jumps the animators to their final value but keeps the set. It then reports not
        // started, so a later startCityAnimation starts it again.
        animatorSet.end();
    }

    /**
     * Ends the set, detaches its listeners and drops the reference. After this, pause, end and
     * start do nothing until setAnimatable(true) builds a new set.
     */
    public void releaseCityAnimation() {
        if (animatorSet == null) return;

        animatorSet.end();
        animatorSet.removeAllListeners();

        for (Animator animator : animatorSet.getChildAnimations()) {
            animator.removeAllListeners();
        }

        animatorSet = null;
    }

    /**
     * Schedules the start on the main thread after the given delay in milliseconds, whatever
     * thread the call comes from.
     */
    public void startCityAnimation(long delay) {
        if (animatorSet == null) return;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The set is checked again because it may have been released while the delay was
                // pending.
                if (animatorSet == null) return;

                // A set that was never started, or was ended, starts from the beginning; a paused
                // set resumes where it stopped.
                if (!animatorSet.isStarted()) {
                    animatorSet.start();
                } else {
                    animatorSet.resume();
                }
            }
        }, delay);
    }
}
