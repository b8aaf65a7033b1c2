// Stand-in for the CountAnimationTextView library (not served): a TextView that counts from one number to another.
package com.daasuu.cat;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Displays each value a ValueAnimator steps through between two integers; a new count cancels any
 * count still running.
 */
public class CountAnimationTextView extends AppCompatTextView {
    private final ValueAnimator animator = new ValueAnimator();

    public CountAnimationTextView(Context context) {
        this(context, null);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
    }

    public CountAnimationTextView setAnimationDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public CountAnimationTextView setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public void countAnimation(int fromValue, int toValue) {
        animator.cancel();
        animator.setIntValues(fromValue, toValue);
        animator.start();
    }
}
