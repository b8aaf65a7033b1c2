/*
 * A button assembled from an inflated layout that holds a text view, an icon and a progress wheel.
 * The constructor inflates that layout and caches the styled attributes in fields. onFinishInflate
 * then finds the child views and applies the cached values, so the attributes must be read before
 * it runs. startProgress and stopProgress cross-fade the content with the progress wheel and
 * disable the button while it is busy, and setCustomerType chooses a background selector and a
 * text colour.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.pnikosis.materialishprogress.ProgressWheel;

public class CustomerTypeButton extends RelativeLayout {

    private String buttonText;
    private int buttonIconId;
    private Drawable buttonBackground;
    private int buttonIconColorId;
    private int buttonTextColor;
    /**
     * Raw XML enum value, -1 when absent; 0 means RETAIL and any other value means CORPORATE.
     */
    private int customerType;

    private CustomerTypeTextView textView;
    public ImageView imageView;
    private ProgressWheel progressBar;

    public CustomerTypeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the internal layout is not inflated and no attributes are cached.
        if (!isInEditMode()) init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Adds the child views to this layout; onFinishInflate depends on them being present.
        inflate(getContext(), R.layout.view__customer_type_button, this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomerTypeButton);
            buttonText = a.getString(R.styleable.CustomerTypeButton_text);
            buttonIconId = a.getResourceId(R.styleable.CustomerTypeButton_buttonIcon, 0);
            buttonBackground = a.getDrawable(R.styleable.CustomerTypeButton_buttonBackground);
            buttonIconColorId = a.getResourceId(R.styleable.CustomerTypeButton_buttonIconColor, 0);
            // Holds a colour resource id, resolved later with ContextCompat.
            buttonTextColor = a.getResourceId(R.styleable.CustomerTypeButton_buttonTextColor, 0);
            customerType = a.getInt(R.styleable.CustomerTypeButton_customerType, -1);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups happen here, after inflation has finished, and the values cached in init
        // are applied only after the lookups.
        textView = (CustomerTypeTextView) findViewById(R.id.customerTypeButton_textView);
        imageView = (ImageView) findViewById(R.id.customerTypeButton_imageView);
        progressBar = (ProgressWheel) findViewById(R.id.customerTypeButton_progressBar);

        textView.setText(buttonText);
        // With no icon, the image view is removed from the layout entirely instead of left empty.
        if (buttonIconId != 0) imageView.setImageResource(buttonIconId);
        else imageView.setVisibility(GONE);
        if (buttonBackground != null) setBackground(buttonBackground);
        if (buttonIconColorId != 0) {
            imageView.setColorFilter(ContextCompat.getColor(getContext(), buttonIconColorId));
        }
        if (buttonTextColor != 0) {
            textView.setTextColor(ContextCompat.getColor(getContext(), buttonTextColor));
        }
        // Applied last, so a customer type overrides any buttonBackground and buttonTextColor set
        // above.
        if (customerType != -1) {
            setCustomerType(customerType == 0 ? CustomerType.RETAIL : CustomerType.CORPORATE);
        }
    }

    /**
     * Only the last animator is started explicitly; the other two start on their own, since
     * ViewPropertyAnimator runs pending animations on the next frame. Content fades out in 50 ms
     * while the wheel fades in over 200 ms, and a disabled button takes no clicks while busy.
     */
    public void startProgress() {
        textView.animate().alpha(0f).setDuration(50);
        imageView.animate().alpha(0f).setDuration(50);
        progressBar.animate().alpha(1f).setDuration(200).start();
        setEnabled(false);
    }

    /**
     * Reverses startProgress: the wheel fades out fast, the content returns over 200 ms, and
     * clicks are enabled again.
     */
    public void stopProgress() {
        progressBar.animate().alpha(0f).setDuration(50);
        textView.animate().alpha(1f).setDuration(200);
        imageView.animate().alpha(1f).setDuration(200).start();
        setEnabled(true);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setButtonBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setButtonTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setImageViewColor(int color) {
        imageView.setColorFilter(color);
    }

    /**
     * Below API 21 the call is ignored, as View.setElevation does not exist there.
     */
    @Override
    public void setElevation(float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.setElevation(elevation);
        }
    }

    /**
     * Any value other than RETAIL selects the corporate selector; the text colour comes from
     * CustomerTypeTextView.
     */
    public void setCustomerType(CustomerType customerType) {
        setBackgroundResource(customerType == CustomerType.RETAIL ?
                R.drawable.selector__customer_type_button_individual :
                R.drawable.selector__customer_type_button_corporate);
        textView.setCustomerType(customerType);
    }

    /**
     * Returns the inner text view typed as its CustomFontTextView base.
     */
    public CustomFontTextView getTextVew() {
        return textView;
    }

}
