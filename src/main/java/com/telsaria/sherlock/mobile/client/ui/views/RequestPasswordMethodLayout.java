/*
 * Shows a full-size overlay inside a RelativeLayout. The overlay holds either a two-choice panel
 * (resend the password or request a call) or a two-line message with an OK button. Each add method
 * inflates its layout into this view and wires its buttons so that dismissal starts before any
 * callback. It then hands off to animateLayoutAdding, which places the panel just below topView,
 * attaches the overlay, fades it in and slides the panel up. Tapping the backdrop or any button
 * runs dismissLayout, which fades the overlay out and detaches it.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;

public class RequestPasswordMethodLayout extends FrameLayout {

    public interface RequestPasswordMethodCallbacks {
        void onResendPasswordClick();
        void onRequestCallClick();
    }

    public static final String VIEW_TAG = "REQUEST_PASSWORD_METHOD_LAYOUT";

    /**
     * Filled in by applyLogger of the metacode class; in the shown code it is read only when the
     * backdrop is tapped.
     */
    protected Logger logger;

    public RequestPasswordMethodLayout(Context context) {
        super(context);
        MetaHelper.createLoggers(this);
    }

    public RequestPasswordMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        MetaHelper.createLoggers(this);
    }

    public void addMethodLayout(RelativeLayout parentLayout, View topView, RequestPasswordMethodCallbacks callbacks) {
        inflate(getContext(), R.layout.layout__request_password_method, this);

        LinearLayout baseLayout = findViewById(R.id.requestPasswordMethodLayout_baseLayout);
        baseLayout.findViewById(R.id.requestPasswordMethodLayout_resendPasswordTextView).setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Dismissal starts before the callback, so the overlay is already fading while the
                // callback runs and stays attached until the 300 ms animation ends.
                dismissLayout();
                callbacks.onResendPasswordClick();
            }
        });
        baseLayout.findViewById(R.id.requestPasswordMethodLayout_requestCallTextView).setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                dismissLayout();
                callbacks.onRequestCallClick();
            }
        });

        animateLayoutAdding(parentLayout, baseLayout, topView);
    }

    public void addMessageLayout(RelativeLayout parentLayout, View topView, String message1, String message2) {
        inflate(getContext(), R.layout.layout__request_password_message, this);

        LinearLayout baseLayout = findViewById(R.id.requestPasswordMethodLayout_baseLayout);
        baseLayout.findViewById(R.id.requestPasswordMethodLayout_okButton).setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                dismissLayout();
            }
        });
        TextView message = baseLayout.findViewById(R.id.requestPasswordMethodLayout_messageTextView);
        // Bold covers everything from the end of message1 to the end of the text, i.e. the newline
        // and message2: for "Sent" and "Check" the text is "Sent\nCheck" and indices 4 to 10 are
        // bold. message1 must not be null because its length is read.
        String text = message1 + "\n" + message2;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                message1.length(),
                text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        message.setText(ssb);

        animateLayoutAdding(parentLayout, baseLayout, topView);
    }

    private void animateLayoutAdding(final RelativeLayout parentLayout, LinearLayout baseLayout, View topView) {
        int[] baseIds = new int[2];
        topView.getLocationOnScreen(baseIds);
        // Turns the screen position of topView's bottom edge into a position below the status bar:
        // a top at 400 px, a 60 px status bar and a 100 px height give startY 440.
        int startY = baseIds[1] - AppUtils.getStatusBarHeight() + topView.getHeight();

        baseLayout.setY(startY);
        // setY works through translationY, so this line sets the value actually used: the panel
        // starts 100 dp below startY and the animation below lifts it to startY.
        baseLayout.setTranslationY(startY + AppUtils.dpToPx(100));

        // Lets the overlay be looked up in its parent by VIEW_TAG.
        setTag(VIEW_TAG);
        // Starts transparent so the first frame after addView shows nothing and the fade below
        // begins from zero.
        setAlpha(0f);

        setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Request password method layout click: dismiss");
                dismissLayout();
            }
        });

        parentLayout.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        animate()
                .alpha(1f)
                .setDuration(300)
                .start();
        // No start() call is needed here; a ViewPropertyAnimator begins on the next frame by
        // itself.
        baseLayout.animate()
                .translationY(startY)
                .setDuration(300);
    }

    /**
     * Fades out and grows slightly, then removes itself. A second call before the end replaces the
     * listener, and removal happens only once; if the view is already detached, nothing is
     * removed.
     */
    public void dismissLayout() {
        animate()
            .alpha(0f)
            .scaleX(1.1f)
            .scaleY(1.1f)
            .setDuration(300)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The parent is the RelativeLayout passed to an add method, which is what
                    // makes this cast hold.
                    if (getParent() != null) {
                        ((RelativeLayout) getParent()).removeView(RequestPasswordMethodLayout.this);
                    }
                }
            })
            .start();
    }
}
