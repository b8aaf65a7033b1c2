/*
 * Changes an inherited position pin so that its stop image shows the ic_my_address_favourite
 * drawable while the pin is idle. That image is hidden while an address search runs or a failed
 * state is set. Each override calls the parent first and then sets visibility, so these settings
 * win over whatever the parent applies.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.telsaria.sherlock.mobile.client.R;

public class MyAddressPositionPin extends CurrentPositionPin {

    public MyAddressPositionPin(Context context) {
        super(context);
    }

    public MyAddressPositionPin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAddressPositionPin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyAddressPositionPin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setFailedState(PositionPinView.FailedState failedState) {
        super.setFailedState(failedState);
        stopImageView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the parent's inflate handling, so the image and visibility set here replace
        // any the parent gave stopImageView.
        stopImageView.setVisibility(VISIBLE);
        stopImageView.setImageResource(R.drawable.ic_my_address_favourite);
    }

    @Override
    public void startAddressSearch() {
        super.startAddressSearch();
        stopImageView.setVisibility(INVISIBLE);
    }

    @Override
    public void stopProgress() {
        super.stopProgress();
        // The dots are hidden at once and the favourite image is shown again; an error image left
        // visible by a failed state is hidden as well.
        dotsProgressBar.hideNow();
        stopImageView.setVisibility(VISIBLE);
        if (errorImageView.getVisibility() == VISIBLE) {
            errorImageView.setVisibility(INVISIBLE);
        }
    }
}
