/*
 * A bar of a negative and a positive button, labelled from XML attributes, that can also swap the
 * positive button's content for a spinner. Construction inflates the layout and reads the two
 * texts. onFinishInflate looks up the child views and applies either the text or a default
 * accessibility description, and every setter relies on those lookups having run. startProgress
 * and stopProgress work as a pair with the same content layout and tag: the first adds a tagged
 * translucent overlay and disables the positive button. The second removes that overlay and
 * re-enables the button after the fade back.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class SubmitGroupButtonsContainer extends LinearLayout {

    /**
     * All view fields stay null until onFinishInflate looks them up.
     */
    private CustomFontTextView negativeButtonTextView;
    private CustomFontTextView positiveButtonTextView;
    private RelativeLayout negativeButton;
    private RelativeLayout positiveButton;
    private AppCompatImageView negativeButtonImageView;
    private AppCompatImageView positiveButtonImageView;
    private ProgressWheel progressBar;
    /**
     * Null when the attribute is absent or the view is built from code, in which case default
     * descriptions are used.
     */
    private String buttonNegativeText;
    private String buttonPositiveText;

    public SubmitGroupButtonsContainer(Context context) {
        super(context);
        // This constructor calls init and onFinishInflate itself because it does not chain to the
        // three-argument one and is not inflated from XML.
        init(context, null);
        onFinishInflate();
    }

    public SubmitGroupButtonsContainer(Context context, AttributeSet attrs) {
        // Reached during XML inflation, where the inflater calls onFinishInflate afterwards; built
        // from code with this constructor, the view fields stay null.
        this(context, attrs, 0);
    }

    public SubmitGroupButtonsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, which onFinishInflate's findViewById calls depend on.
        inflate(getContext(), R.layout.fragment__submit_group_buttons_container, this);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubmitGroupButtonsContainer);
            buttonPositiveText = a.getString(R.styleable.SubmitGroupButtonsContainer_buttonPositiveText);
            buttonNegativeText = a.getString(R.styleable.SubmitGroupButtonsContainer_buttonNegativeText);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        negativeButton = (RelativeLayout) findViewById(R.id.submitGroupButtonsFragment_negativeButton);
        positiveButton = (RelativeLayout) findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        negativeButtonTextView = (CustomFontTextView) findViewById(R.id.submitGroupButtonsFragment_negativeButtonTextView);
        positiveButtonTextView = (CustomFontTextView) findViewById(R.id.submitGroupButtonsFragment_positiveButtonTextView);
        negativeButtonImageView = (AppCompatImageView) findViewById(R.id.submitGroupButtonsFragment_negativeButtonImageView);
        positiveButtonImageView = (AppCompatImageView) findViewById(R.id.submitGroupButtonsFragment_positiveButtonImageView);
        progressBar = (ProgressWheel) findViewById(R.id.submitGroupButtonsFragment_progressBar);

        // Without an attribute, only the spoken description is set to the default string; the
        // label text from the layout is left as it is.
        if (buttonPositiveText != null) {
            setPositiveButtonText(buttonPositiveText);
        } else {
            updatePositiveButtonContentDescription(getContext().getString(R.string.baseSubmitModalFragment_doneButton));
        }

        if (buttonNegativeText != null) {
            setNegativeButtonText(buttonNegativeText);
        } else {
            updateNegativeButtonContentDescription(getContext().getString(android.R.string.cancel));
        }
    }

    private void updateNegativeButtonContentDescription(final String description) {
        // Each call replaces the previous delegate, so the latest text wins. Reporting the class
        // as Button makes accessibility services treat the RelativeLayout as a button.
        ViewCompat.setAccessibilityDelegate(negativeButton, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(description);
                info.setClassName(Button.class.getName());
            }
        });
    }

    private void updatePositiveButtonContentDescription(final String description) {
        ViewCompat.setAccessibilityDelegate(positiveButton, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(description);
                info.setClassName(Button.class.getName());
            }
        });
    }

    public void setPositiveButtonEnabled(boolean enabled) {
        positiveButton.setEnabled(enabled);
    }

    public void setNegativeButtonText(String text) {
        negativeButtonTextView.setText(text);
        updateNegativeButtonContentDescription(text);
    }

    public void setVisibilityNegativeButtonImageView(boolean visibilityNegativeButtonImageView) {
        negativeButtonImageView.setVisibility(visibilityNegativeButtonImageView ? View.VISIBLE : View.GONE);
    }

    /**
     * Despite the parameter name, this flag controls the positive image view.
     */
    public void setVisibilityPositiveButtonImageView(boolean visibilityNegativeButtonImageView) {
        positiveButtonImageView.setVisibility(visibilityNegativeButtonImageView ? View.VISIBLE : View.GONE);
    }

    public void setPositiveButtonText(String text) {
        positiveButtonTextView.setText(text);
        updatePositiveButtonContentDescription(text);
    }

    public void setPositiveButtonClickListener(OnClickListener clickListener) {
        positiveButton.setOnClickListener(clickListener);
    }

    public void setNegativeButtonClickListener(OnClickListener clickListener) {
        negativeButton.setOnClickListener(clickListener);
    }

    /**
     * The overload is chosen by the argument's compile-time type; both overloads end in the same
     * setOnClickListener call.
     */
    public void setPositiveButtonClickListener(OnOneClickAdapter clickListener) {
        positiveButton.setOnClickListener(clickListener);
    }

    public void setNegativeButtonClickListener(OnOneClickAdapter clickListener) {
        negativeButton.setOnClickListener(clickListener);
    }

    public void setPositiveButtonBackgroundResource(int resid) {
        positiveButton.setBackgroundResource(resid);
    }

    public void setNegativeButtonTextColor(int color) {
        negativeButtonTextView.setTextColor(color);
    }

    public void setPositiveButtonTextColor(int color) {
        positiveButtonTextView.setTextColor(color);
    }

    public void setPositiveButtonImageTint(int color, PorterDuff.Mode mode) {
        positiveButtonImageView.setColorFilter(color, mode);
    }

    public void setNegativeButtonImageTint(int color, PorterDuff.Mode mode) {
        negativeButtonImageView.setColorFilter(color, mode);
    }

    public void setPositiveButtonImageId(int imageId) {
        positiveButtonImageView.setImageResource(imageId);
    }

    public void setNegativeButtonImageId(int imageId) {
        negativeButtonImageView.setImageResource(imageId);
    }

    public void setPositiveProgressTint(int progressColorId) {
        progressBar.setBarColor(progressColorId);
    }

    public void startProgress(ViewGroup contentLayout, String tag) {
        // startProgress itself disables the button, so a second call before stopProgress returns
        // here and adds no second overlay.
        if (positiveButton.isEnabled()) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Crossfade with the default duration: image and text go from 1 to 0 while the spinner
            // goes from 0 to 1, all together.
            animatorSet.play(ObjectAnimator.ofFloat(positiveButtonImageView, "alpha", 1f, 0f))
                    .with(ObjectAnimator.ofFloat(positiveButtonTextView, "alpha", 1f, 0f))
                    .with(ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f));
            animatorSet.start();

            // The tag lets stopProgress find this overlay again. Its empty click listener consumes
            // taps so they do not reach the views beneath.
            View progressBackgroundView = new View(getContext());
            progressBackgroundView.setTag(tag);
            progressBackgroundView.setBackgroundResource(R.drawable.shape__modal_dialog_bg);
            progressBackgroundView.setAlpha(0.7f);
            progressBackgroundView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    // swallows clicks so the content beneath stays blocked
                }
            });

            // Sized to the content layout's current pixel size; before that layout has been
            // measured both are 0, so the overlay covers nothing.
            contentLayout.addView(progressBackgroundView, contentLayout.getWidth(), contentLayout.getHeight());

            // This disabled state is what the isEnabled guard above checks.
            setPositiveButtonEnabled(false);
        }
    }

    public void stopProgress(ViewGroup contentLayout, String tag) {
        // Only the first view carrying the tag is removed. Overlays from repeated different-tag
        // calls need their own stopProgress calls.
        View progressBackgroundView = contentLayout.findViewWithTag(tag);

        contentLayout.removeView(progressBackgroundView);

        AnimatorSet animatorSet = new AnimatorSet();
        // This runs even if no progress was started, snapping each alpha to its start value first.
        animatorSet.play(ObjectAnimator.ofFloat(positiveButtonImageView, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(positiveButtonTextView, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f));
        // The button becomes enabled only when the fade ends, so it cannot be clicked while the
        // spinner is still visible.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setPositiveButtonEnabled(true);
            }
        });

        animatorSet.start();
    }
}
