/*
 * Draws a map pin for the current position whose head switches between states: idle, searching,
 * loading a delay, showing a delay count or showing a failure icon. The inherited search and
 * progress calls are overridden to swap the visibility of the spinner, ring, counter, error icon
 * and stop icon. The dotsProgressEnable flag chooses between a dots progress bar and a static stop
 * icon while idle. currentDelay carries the last value shown so the counter animates from it to
 * the next one. Separate lift and drop animations raise the pin and stretch its shadow, then let
 * it bounce back down.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.daasuu.cat.CountAnimationTextView;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class CurrentPositionPin extends PositionPinView {

    /**
     * The counter animation runs for 200 ms; the pin lift and drop run for 350 ms.
     */
    protected static final int COUNTER_DURATION = 200;
    protected static final int ANIMATION_DURATION = 350;

    protected ImageView errorImageView;
    protected View ringView;

    protected View pinLayout;
    protected ImageView pinShadow;
    protected ImageView pinCenterShadow;
    protected RelativeLayout pinShadowLayout;

    protected DilatingDotsProgressBar dotsProgressBar;
    /**
     * When this is true, the dots bar shows progress during an address search; when false, the
     * stop icon fills that role while idle.
     */
    protected boolean dotsProgressEnable;

    protected ImageView stopImageView;

    protected ProgressBar delayProgressBar;
    protected CountAnimationTextView delayValueTextView;

    protected LinearLayout delayLayout;
    protected int currentDelay = 0;

    public CurrentPositionPin(Context context) {
        super(context);
    }

    public CurrentPositionPin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentPositionPin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CurrentPositionPin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the layout and reads only the dots attribute. The child views are looked up later,
     * in onFinishInflate.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        inflate(getContext(), R.layout.view__current_position_pin, this);

        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CurrentPositionPin, defStyleAttr, defStyleRes);
            dotsProgressEnable = styledAttributes.getBoolean(R.styleable.CurrentPositionPin_dotsProgressEnable, false);
            styledAttributes.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        delayProgressBar = (ProgressBar) findViewById(R.id.currentPositionPin_delayProgressBar);
        dotsProgressBar = (DilatingDotsProgressBar) findViewById(R.id.currentPositionPin_dotsProgressBar);

        errorImageView = (ImageView) findViewById(R.id.currentPositionPin_errorImageView);
        ringView = findViewById(R.id.currentPositionPin_ringView);
        delayLayout = (LinearLayout) findViewById(R.id.currentPositionPin_delayLayout);
        delayValueTextView = (CountAnimationTextView) findViewById(R.id.currentPositionPin_delayValueTextView);

        stopImageView = (ImageView) findViewById(R.id.currentPositionPin_stopImageView);

        pinLayout = findViewById(R.id.currentPositionPin_pin);
        pinShadowLayout = (RelativeLayout) findViewById(R.id.currentPositionPin_pinShadowLayout);
        pinShadow = (ImageView) findViewById(R.id.currentPositionPin_pinShadow);
        pinCenterShadow = (ImageView) findViewById(R.id.currentPositionPin_pinCenterShadow);

        // Without the dots bar, the stop icon is visible from the start.
        if (!dotsProgressEnable) {
            stopImageView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void startAddressSearch() {
        // Resetting first clears any earlier error icon or delay count before the dots appear.
        setDefaultState();
        if (dotsProgressEnable) {
            dotsProgressBar.showNow();
        }
    }

    @Override
    public void setFailedState(FailedState failedState) {
        // Resetting first hides the counter and spinner, so only the error icon is left showing.
        setDefaultState();

        switch (failedState) {

            case ADDRESS_NOT_FOUND:
            case SERVICE_UNAVAILABLE:
                errorImageView.setImageResource(R.drawable.ic_current_position_pin_service_unavailable);
                break;
            case NO_INTERNET_CONNECTION:
                errorImageView.setImageResource(R.drawable.ic_current_position_pin_no_internet);
                break;
            case JOB_DATE_PREBOOK:
                errorImageView.setImageResource(R.drawable.ic_current_position_pin_prebook);
                break;
            // A state without its own case keeps whatever icon was set last, and that icon is
            // still shown.
            default:
                break;
        }
        setErrorImageVisibility(VISIBLE);
    }

    @Override
    public void startProgress() {
        super.startProgress();

        delayLayout.setVisibility(INVISIBLE);
        ringView.setVisibility(INVISIBLE);
        delayProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void stopProgress(Integer delay) {
        super.stopProgress(delay);

        delayProgressBar.setVisibility(INVISIBLE);
        ringView.setVisibility(VISIBLE);

        // A real value resets the counter base to 0, so a delay of 7 counts 0 to 7. A null delay
        // goes on to show the SERVICE_UNAVAILABLE error through setDelayValue.
        if (delay != null) {
            currentDelay = 0;
        }

        setDelayValue(delay);
    }

    /**
     * The new drawable takes over the old one's bounds, so it draws at the same size and position.
     */
    public void setProgressBarDrawable(int drawableResourceId) {
        Drawable drawable = getResources().getDrawable(drawableResourceId);
        Rect bounds = delayProgressBar.getIndeterminateDrawable().getBounds();
        delayProgressBar.setIndeterminateDrawable(drawable);
        delayProgressBar.getIndeterminateDrawable().setBounds(bounds);
    }

    @Override
    public void setDelayValue(Integer delay) {
        // A null delay is treated as the service being unavailable.
        if (delay == null) {
            dotsProgressBar.hideNow();
            delayLayout.setVisibility(INVISIBLE);
            setFailedState(FailedState.SERVICE_UNAVAILABLE);
        } else {
            // While the inherited progress flag is set, the counter value updates but stays
            // hidden, since startProgress made delayLayout invisible.
            if (!isProgressing) {
                dotsProgressBar.hideNow();
                delayLayout.setVisibility(VISIBLE);
                setErrorImageVisibility(GONE);
            }

            // The counter runs from the last shown value to the new one over 200 ms, for example 3
            // to 5. The new value is then stored as the base for the next change.
            delayValueTextView.setAnimationDuration(COUNTER_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .countAnimation(currentDelay, delay);
            currentDelay = delay;
        }
    }

    /**
     * Does nothing when the visibility is already the requested one. Every value other than
     * VISIBLE hides the icon with GONE.
     */
    protected void setErrorImageVisibility(int visibility) {
        if (errorImageView.getVisibility() != visibility) {
            if (visibility == VISIBLE) {

                errorImageView.setVisibility(VISIBLE);
                // The icon grows from the scale of 0 it was given when hidden up to full size,
                // with an overshoot, over 500 ms.
                errorImageView.animate()
                        .scaleX(1)
                        .scaleY(1)
                        .setDuration(500)
                        .setInterpolator(new OvershootInterpolator())
                        .start();

                if (!dotsProgressEnable) {
                    stopImageView.setVisibility(INVISIBLE);
                }
            } else {
                errorImageView.setVisibility(GONE);
                // Resetting the scale to 0 makes the next show grow the icon from nothing.
                errorImageView.setScaleX(0);
                errorImageView.setScaleY(0);

                if (!dotsProgressEnable) {
                    stopImageView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the pin to idle: ring shown, counter cleared and hidden, spinner and error icon
     * hidden. currentDelay is kept.
     */
    protected void setDefaultState() {
        if (dotsProgressEnable) {
            dotsProgressBar.hideNow();
        } else {
            stopImageView.setVisibility(VISIBLE);
        }

        delayLayout.setVisibility(GONE);
        delayProgressBar.setVisibility(INVISIBLE);
        ringView.setVisibility(VISIBLE);
        delayValueTextView.setText(null);
        setErrorImageVisibility(GONE);
    }

    @Override
    public void setDotsProgressEnable(boolean dotsProgressEnable) {
        this.dotsProgressEnable = dotsProgressEnable;
        // The stop icon is hidden for either value of the flag. Later it reappears only through
        // setDefaultState or setErrorImageVisibility, and only in non-dots mode.
        stopImageView.setVisibility(INVISIBLE);
    }

    public void setDelayProgressBarIndeterminateDrawable(final int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        Rect bounds = delayProgressBar.getIndeterminateDrawable().getBounds();
        delayProgressBar.setIndeterminateDrawable(drawable);

        // An AnimationDrawable has to be started to cycle its frames, so it is started here before
        // the old bounds are copied onto it.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }

        delayProgressBar.getIndeterminateDrawable().setBounds(bounds);
    }

    /**
     * Lifts the pin 20 dp (negative translationY), grows its shadow fourfold at half opacity and
     * fades in the centre shadow, all over 350 ms with the default interpolator.
     */
    public void startPinUpAnimation() {
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(pinLayout, "translationY", AppUtils.dpToPx(-20));
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(pinShadow, "scaleX", 4);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(pinShadow, "scaleY", 4);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(pinShadow, "alpha", 0.5f);
        ObjectAnimator centerAlphaAnimator = ObjectAnimator.ofFloat(pinCenterShadow, "alpha", 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateAnimator, scaleXAnimator, scaleYAnimator, alphaAnimator, centerAlphaAnimator);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();
    }

    public void startPinDownAnimation() {
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(pinLayout, "translationY", 0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(pinShadow, "scaleX", 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(pinShadow, "scaleY", 1);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(pinShadow, "alpha", 1f);
        ObjectAnimator centerAlphaAnimator = ObjectAnimator.ofFloat(pinCenterShadow, "alpha", 0f);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator,
                alphaAnimator, centerAlphaAnimator, translateAnimator);
        animatorSet.setDuration(ANIMATION_DURATION);
        // The custom interpolator drives every child animation. At its 1.25 peak the pin, coming
        // down from -20 dp, reaches -20 + 1.25 × 20 = 5 dp below its rest position before settling
        // at 0.
        animatorSet.setInterpolator(new PinAnimationInterpolator(3f));
        animatorSet.start();
    }

    /**
     * tension comes from the constructor; k is fixed at 1.4 and scales the time axis of the first
     * phase.
     */
    public static class PinAnimationInterpolator extends BounceInterpolator {
        private float tension;
        private float k = 1.4f;

        public PinAnimationInterpolator(float tension) {
            this.tension = tension;
        }

        // Overshooting fall, then a small bounce that settles at 1
        @Override
        public float getInterpolation(float t) {
            // With tension 3 the first phase is 4f³ + 3f² + 1 with f = 1.4t - 1. It gives 0 at t =
            // 0, peaks at 1.25 when f = -0.5 (t ≈ 0.357), and comes back to about 1.0008 at t =
            // 0.7025.
            if (t < 0.7025f) {
                float f = k * t - 1;
                return (tension + 1) * f * f * f + tension * f * f + 1;
            } else if (t > 0.7025f && t < 1) {
                float f = t * 0.5f - 0.43f;
                return (-8 * f * f + 1.05f);
            } else {
                // This branch covers t = 1 and above, and also exactly t = 0.7025, which neither
                // of the two comparisons above includes.
                return 1;
            }
        }
    }
}
