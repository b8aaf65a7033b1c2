/*
 * Animated circular check box made of an icon image drawn over a CircleView whose inner and outer
 * circle progress can be animated. Plain setChecked swaps the icon and tint at once. The animated
 * path either plays a ripple-and-pop sequence after setting the state, or fades the icon down and
 * switches to unchecked only when the fade ends. Image ids and tints come from XML attributes in
 * init. The tint setters can change them, and the change takes effect on the next setChecked call.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;

public class CircleCheckBox extends FrameLayout {

    /**
     * Current state as reported by isChecked; during an animated uncheck it stays true until the
     * fade-out finishes.
     */
    private boolean checked;

    private CircleView circleView;
    private ImageView imageView;

    /**
     * Tension 4 makes the icon scale shoot past full size before settling, which gives the pop at
     * the end of the check animation.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Drawable and color resource ids for each state. A value of 0 means unset; for the tints, 0
     * leaves the current color filter unchanged.
     */
    private int checkedImageResId;
    private int uncheckedImageResId;
    private int checkedColorTintResId;
    private int uncheckedColorTintResId;


    public CircleCheckBox(@NonNull Context context) {
        super(context);
    }

    public CircleCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public CircleCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    /**
     * Looks up the children right after inflating so they exist before any setter runs. The two
     * ripple colors go straight to the CircleView, and the image and tint ids are kept for
     * setChecked.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(getContext(), R.layout.view__circle_check_box, this);
        imageView = findViewById(R.id.circleCheckBox_imageView);
        circleView = findViewById(R.id.circleCheckBox_circleView);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleCheckBox, defStyleAttr, defStyleRes);
            circleView.setStartColor(typedArray.getResourceId(R.styleable.CircleCheckBox_startRippleColor, 0));
            circleView.setEndColor(typedArray.getResourceId(R.styleable.CircleCheckBox_endRippleColor, 0));
            checkedImageResId = typedArray.getResourceId(R.styleable.CircleCheckBox_checkedSrcCompat, 0);
            uncheckedImageResId = typedArray.getResourceId(R.styleable.CircleCheckBox_uncheckedSrcCompat, 0);
            checkedColorTintResId = typedArray.getResourceId(R.styleable.CircleCheckBox_checkedTint, 0);
            uncheckedColorTintResId = typedArray.getResourceId(R.styleable.CircleCheckBox_uncheckedTint, 0);
            typedArray.recycle();
        }
    }

    public void setStartRippleColor(int color) {
        circleView.setStartColor(color);
    }

    public void setEndRippleColor(int color) {
        circleView.setEndColor(color);
    }

    public int getCheckedColorTint() {
        return checkedColorTintResId;
    }

    /**
     * Only stores the id; the new tint shows on the next setChecked call, not on the current
     * image.
     */
    public void setCheckedColorTint(int colorResId) {
        checkedColorTintResId = colorResId;
    }

    public int getUncheckedColorTint() {
        return uncheckedColorTintResId;
    }

    public void setUncheckedColorTint(int colorResId) {
        uncheckedColorTintResId = colorResId;
    }

    /**
     * Swaps the icon immediately with no animation. A zero tint for the chosen state skips
     * setColorFilter, so the previous state's tint stays on the new image.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            imageView.setImageResource(checkedImageResId);
            if (checkedColorTintResId != 0) {
                imageView.setColorFilter(ContextCompat.getColor(getContext(), checkedColorTintResId));
            }
        } else {
            imageView.setImageResource(uncheckedImageResId);
            if (uncheckedColorTintResId != 0) {
                imageView.setColorFilter(ContextCompat.getColor(getContext(), uncheckedColorTintResId));
            }
        }
    }

    /**
     * With animate set, checking updates the state at once, while unchecking updates it only after
     * the 300 ms fade-out ends.
     */
    public void setChecked(boolean checked, boolean animate) {
        if (animate) {
            if (checked) {
                startCheckAnimation();
            } else {
                startUncheckAnimation();
            }
        } else {
            setChecked(checked);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void startCheckAnimation() {
        // Cancels a pending uncheck fade before the state is set, because cancelling still runs
        // its end callback, which sets the state to unchecked.
        imageView.animate().cancel();
        // The checked image is set first but scaled to 0 just below, so it stays invisible until
        // the scale animators begin.
        setChecked(true);

        imageView.setScaleX(0);
        imageView.setScaleY(0);
        circleView.setInnerCircleRadiusProgress(0);
        circleView.setOuterCircleRadiusProgress(0);

        // Timeline of the set, with all four animators started together: the outer circle grows
        // from 0 to 250 ms and the inner circle from 200 to 400 ms. The icon scales from 0.2 to 1
        // between 250 and 600 ms, so the whole set lasts 600 ms.
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        outerCircleAnimator.setDuration(250);
        outerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        innerCircleAnimator.setDuration(200);
        innerCircleAnimator.setStartDelay(200);
        innerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);


        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(imageView, ImageView.SCALE_Y, 0.2f, 1f);
        starScaleYAnimator.setDuration(350);
        starScaleYAnimator.setStartDelay(250);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(imageView, ImageView.SCALE_X, 0.2f, 1f);
        starScaleXAnimator.setDuration(350);
        starScaleXAnimator.setStartDelay(250);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starScaleYAnimator, starScaleXAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // If the set is cancelled, the circles are cleared and the icon is restored to full
            // size, so it is not left shrunk or half-grown.
            @Override
            public void onAnimationCancel(Animator animation) {
                circleView.setInnerCircleRadiusProgress(0);
                circleView.setOuterCircleRadiusProgress(0);
                imageView.setScaleX(1);
                imageView.setScaleY(1);
            }
        });
        animatorSet.start();
    }

    /**
     * Fades the icon to 20% opacity over 300 ms while the checked image stays. When the fade ends,
     * the unchecked image is shown and faded back to full opacity over another 300 ms.
     */
    public void startUncheckAnimation() {
        imageView.animate()
                .alpha(0.2f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setChecked(false);
                        // The listener is cleared on the view's shared animator so that the end of
                        // the fade-in does not fire onAnimationEnd again. Without that, each
                        // fade-in would reset the state and start another fade-in, endlessly.
                        imageView.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .setListener(null);
                    }
                }).start();
    }
}
