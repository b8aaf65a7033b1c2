/*
 * Drives a toolbar cross-fade from a progress value between 0 and 1. The right button starts
 * invisible and unclickable, then fades in while sliding and rotating as the left button fades
 * out. The direction is latched at each end of the range, so the way back from 1 only fades the
 * two buttons.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class HistoryToolbarView extends ToolbarView {
    private static final int RIGHT_BUTTON_DEFAULT_END_ROTATION_ANGLE = 90;
    /**
     * Negative, so at progress 0 the right button sits 8 dp to the left of its place and slides to
     * zero as progress reaches 1.
     */
    private static final int RIGHT_BUTTON_DEFAULT_TRANSLATION_X = -AppUtils.dpToPx(8);
    private boolean useReverseAnimation = false;

    public HistoryToolbarView(Context context) {
        super(context);
    }

    public HistoryToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addRightButton(int resId, View.OnClickListener listener) {
        super.addRightButton(resId, listener);
        // Starts hidden and inert, which matches progress 0; the button only becomes clickable
        // when animateButtons reaches exactly 1.
        rightButtonImageView.setAlpha(0);
        rightButtonImageView.setClickable(false);
    }

    /**
     * Both buttons are unclickable for any progress strictly between 0 and 1. Only the left is
     * clickable at exactly 0, and only the right at exactly 1. Reaching 0 selects the full forward
     * animation and resets the slide offset. Reaching 1 selects the fade-only reverse for the trip
     * back.
     */
    public void animateButtons(float progress) {
        leftButtonImageView.setClickable(false);
        rightButtonImageView.setClickable(false);
        if (progress == 0) {
            useReverseAnimation = false;
            leftButtonImageView.setClickable(true);
            rightButtonImageView.setTranslationX(RIGHT_BUTTON_DEFAULT_TRANSLATION_X);
        }
        if (progress == 1) {
            useReverseAnimation = true;
            rightButtonImageView.setClickable(true);
        }
        if (useReverseAnimation) {
            reverseAnimation(progress);
        } else {
            animation(progress);
        }
    }

    private void animation(float progress) {
        rightButtonImageView.setAlpha(progress);
        // At progress 0.5 the button sits 4 dp left of its place and is turned 45 degrees.
        rightButtonImageView.setTranslationX(RIGHT_BUTTON_DEFAULT_TRANSLATION_X * (1 - progress));
        rightButtonImageView.setRotation(RIGHT_BUTTON_DEFAULT_END_ROTATION_ANGLE * progress);
        leftButtonImageView.setAlpha(1-progress);
    }

    /**
     * Translation and rotation keep whatever the last forward step set; only the alphas change
     * here.
     */
    private void reverseAnimation(float progress) {
        rightButtonImageView.setAlpha(progress);
        leftButtonImageView.setAlpha(1 - progress);
    }
}
