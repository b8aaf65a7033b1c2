/*
 * Covers a screen with a progress wheel that gives way to an error panel when a request fails.
 * startProgress and showErrorMsgLayout switch between the two by toggling the visibility of the
 * wheel and the panel. The panel's text, icon and retry link are chosen from the RestActionResult.
 * The listener, colour and scale setters act on views cached in onFinishInflate, so they need the
 * layout inflated first.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.pnikosis.materialishprogress.ProgressWheel;

public class FullscreenProgressLayout extends RelativeLayout {

    private ProgressWheel progressBar;
    private LinearLayout errorMsgLayout;
    private ImageView errorMsgImageView;
    private TextView errorMsgTextView;
    private TextView errorMsgRetryTextView;
    private ImageView backButton;

    public FullscreenProgressLayout(Context context) {
        super(context);
    }

    public FullscreenProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init();
        }
    }

    public FullscreenProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.view__fullscreen_progress_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = (ProgressWheel) findViewById(R.id.progressLayout_progressBar);
        errorMsgLayout = (LinearLayout) findViewById(R.id.progressLayout_errorMsgLayout);
        errorMsgImageView = (ImageView) findViewById(R.id.progressLayout_errorMsgImageView);
        errorMsgTextView = (TextView) findViewById(R.id.progressLayout_errorMsgTextView);
        errorMsgRetryTextView = (TextView) findViewById(R.id.progressLayout_errorMsgRetryTextView);
        backButton = (ImageView) findViewById(R.id.progressLayout_backButton);
    }

    public void setOnBackButtonClickListener(View.OnClickListener onBackButtonClickListener) {
        backButton.setOnClickListener(onBackButtonClickListener);
    }

    public void setOnRetryButtonClickListener(View.OnClickListener onRetryButtonClickListener) {
        errorMsgRetryTextView.setOnClickListener(onRetryButtonClickListener);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it once for each view: the
     * wheel, the back arrow tint, the error icon tint and the retry text.
     */
    public void setCustomerTypeColor(int customerTypeColor) {
        progressBar.setBarColor(ContextCompat.getColor(getContext(), customerTypeColor));
        backButton.setColorFilter(ContextCompat.getColor(getContext(), customerTypeColor));
        errorMsgImageView.setColorFilter(ContextCompat.getColor(getContext(), customerTypeColor));
        errorMsgRetryTextView.setTextColor(ContextCompat.getColor(getContext(), customerTypeColor));
    }

    public void disableBackButton() {
        backButton.setVisibility(GONE);
    }

    /**
     * Scales both axes by the same ratio, so 0.5 halves the icon's drawn width and height without
     * changing the space laid out for it.
     */
    public void scaleErrorImageView(float scaleRatio) {
        errorMsgImageView.setScaleX(scaleRatio);
        errorMsgImageView.setScaleY(scaleRatio);
    }

    /**
     * Shows the wheel and hides the panel at once, with no animation, so it can also restart
     * loading after an error.
     */
    public void startProgress() {
        progressBar.setVisibility(VISIBLE);
        errorMsgLayout.setVisibility(GONE);
    }

    public void showErrorMsgLayout(RestActionResult actionResult) {
        String errorMessage;
        int errorIcon = R.drawable.ic_server_error;

        // A null result, or one with no value, counts as a transport failure. A set networkError,
        // or no result at all, shows the network message and icon; otherwise the server-error text
        // appears with the default icon. Both cases offer retry.
        if (actionResult == null || actionResult.value == null) {
            if (actionResult == null || actionResult.networkError != null) {
                errorMessage = getContext().getString(R.string.networkProblems);
                errorIcon = R.drawable.ic_network_problem;
            } else {
                errorMessage = getContext().getString(R.string.serverError);
            }
            errorMsgRetryTextView.setVisibility(VISIBLE);
        } else {
            // A result with a value is taken to be a BaseResponse, so any other type fails the
            // cast. Its own errorMessage is shown with the server icon and no retry link.
            errorMessage = ((BaseResponse) actionResult.value).errorMessage;
            errorMsgRetryTextView.setVisibility(GONE);
        }

        errorMsgTextView.setText(errorMessage);
        errorMsgImageView.setImageResource(errorIcon);

        // init animations
        progressBar.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        // Both fades start before the visibility flip below, so the panel fades in as it becomes
        // visible.
        errorMsgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));

        // show error and hide progress bar
        progressBar.setVisibility(GONE);
        errorMsgLayout.setVisibility(VISIBLE);
    }
}
