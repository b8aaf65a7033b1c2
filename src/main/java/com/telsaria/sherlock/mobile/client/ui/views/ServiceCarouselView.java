/*
 * A pager whose swiping can be switched off and which can fade itself in or out.
 * setVisibleCarousel starts an alpha animation only when the requested state differs from the
 * recorded one. When paging is off, both touch callbacks return false without reaching the pager.
 * Child click listeners are replaced by a one-click adapter that forwards to this view's own
 * onClick, and the listener that was passed in is not used.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import au.com.glassechidna.velocityviewpager.VelocityViewPager;

import com.telsaria.china.ui.OnOneClickAdapter;

public class ServiceCarouselView extends VelocityViewPager {
    /**
     * Records the last requested visibility, not the alpha actually reached; it starts false, so
     * an early setVisibleCarousel(false, ...) starts no fade.
     */
    private boolean currentVisible = false;

    private boolean isPagingEnabled = true;

    public ServiceCarouselView(Context context) {
        super(context);
    }

    public ServiceCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleCarousel(boolean visible, int animatorTime, Animator.AnimatorListener animatorListener) {
        // Repeated calls with the same value return here, so the animation does not restart and
        // the listener is not attached again.
        if (currentVisible != visible) {
            currentVisible = visible;

            if (visible) {
                animate().alpha(1)
                        .setDuration(animatorTime)
                        .setListener(animatorListener)
                        .setInterpolator(new AccelerateInterpolator());
            } else {
                animate().setDuration(animatorTime)
                        .alpha(0)
                        .setListener(animatorListener)
                        .setInterpolator(new AccelerateInterpolator());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off, the && short-circuits, so super never sees the drag and neither scrolls
        // nor takes touches from children.
        return this.isPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.isPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    public boolean getVisibleCarousel() {
        return currentVisible;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        isPagingEnabled = pagingEnabled;
    }

    @Override
    public void setChildOnClickListener(View child, final View.OnClickListener onClickListener) {
        super.setChildOnClickListener(child, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                ServiceCarouselView.this.onClick(v);
            }
        });
    }

}
