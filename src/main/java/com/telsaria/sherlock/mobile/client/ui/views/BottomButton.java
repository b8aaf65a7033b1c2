/*
 * Composite bar button that inflates a layout holding a text label, an optional tinted icon and a
 * progress wheel, configured from XML attributes. The constructor's init reads the attributes into
 * fields, and onFinishInflate later looks up the child views and applies those fields, so the
 * child references stay null until inflation finishes. Callers switch between icon and spinner
 * with startProgress and stopProgress, which also toggle the enabled state. Background and enabled
 * changes are forwarded to the inner root view rather than kept on this container.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.pnikosis.materialishprogress.ProgressWheel;

public class BottomButton extends RelativeLayout {

    /**
     * Values read from XML in init and applied once in onFinishInflate; nothing else writes them,
     * so they only shape the initial look.
     */
    private String buttonText;
    private int buttonIconId;
    private int buttonIconColorId;
    private boolean roundedCorners;

    private RelativeLayout rootView;
    private CustomerTypeTextView textView;
    private ProgressWheel progressBar;
    private ImageView imageView;

    public BottomButton(Context context) {
        super(context);
    }

    public BottomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public BottomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    /**
     * Inflates the layout into this view first so the children exist when onFinishInflate looks
     * them up, then reads the attributes. With no attributes every field keeps its default: null
     * text, icon id 0, icon color id 0 and no rounded corners.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.view__bottom_button, this);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomButton, defStyleAttr, defStyleRes);

            buttonText = typedArray.getString(R.styleable.BottomButton_text);
            buttonIconId = typedArray.getResourceId(R.styleable.BottomButton_buttonIcon, 0);
            buttonIconColorId = typedArray.getResourceId(R.styleable.BottomButton_buttonIconColor, 0);
            roundedCorners = typedArray.getBoolean(R.styleable.BottomButton_roundedCorners, false);

            // Returns the array to the shared pool; it must not be read after this.
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rootView = findViewById(R.id.bottomButton_rootView);
        textView = findViewById(R.id.bottomButton_textView);
        imageView = findViewById(R.id.bottomButton_imageView);
        progressBar = findViewById(R.id.bottomButton_progressBar);

        textView.setText(buttonText);

        // An icon id of 0 means no icon attribute was given, so the icon view is removed from
        // layout instead of showing an empty image.
        if (buttonIconId != 0) {
            imageView.setImageResource(buttonIconId);
        } else {
            imageView.setVisibility(GONE);
        }

        // The tint falls back to the default icon color resource when no icon color was given: an
        // unset buttonIconColor reads as 0 and selects R.color.bottom_button_icon_color. The
        // filter is set even when the icon is hidden.
        imageView.setColorFilter(ContextCompat.getColor(getContext(), buttonIconColorId == 0 ? R.color.bottom_button_icon_color : buttonIconColorId));

        // Goes through the overridden setBackgroundResource, so the rounded selector lands on the
        // inner root view, not on this container.
        if (roundedCorners) {
            setBackgroundResource(R.drawable.selector__bottom_button_rounded);
        }
    }

    public void setTitle(CharSequence buttonText) {
        textView.setText(buttonText);
    }

    public void setTitle(@StringRes int resId) {
        textView.setText(resId);
    }

    /**
     * Disables the button, then cross-fades linearly: the icon fades out over 50 ms while the
     * progress wheel fades in over 200 ms.
     */
    public void startProgress() {
        this.setEnabled(false);
        imageView.animate()
                .alpha(0F)
                .setDuration(50)
                .setInterpolator(new LinearInterpolator());
        progressBar.animate()
                .alpha(1F)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    /**
     * Mirror of startProgress: re-enables the button, fades the wheel out in 50 ms and brings the
     * icon back in over 200 ms.
     */
    public void stopProgress() {
        this.setEnabled(true);
        progressBar.animate()
                .alpha(0F)
                .setDuration(50)
                .setInterpolator(new LinearInterpolator());
        imageView.animate()
                .alpha(1F)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    @Override
    public void setBackgroundResource(int resourceId) {
        rootView.setBackgroundResource(resourceId);
    }

    public void setCustomerType(CustomerType customerType) {
        textView.setCustomerType(customerType);
    }

    public void setTextViewColor(@ColorInt int color) {
        textView.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        rootView.setEnabled(enabled);
    }
}
