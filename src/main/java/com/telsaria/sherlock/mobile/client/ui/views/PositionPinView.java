/*
 * Abstract map-centre pin: subclasses build their views in init and show the search, failure,
 * delay and dots states through the abstract setters. This class only tracks whether a delay
 * calculation is running.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the pin over the map centre that tells the state of the address under it: searching,
 * the pickup delay of the service, or why no service can be had there.
 */
public abstract class PositionPinView extends FrameLayout {

    /**
     * Reasons the pin can show instead of a delay.
     */
    public enum FailedState {
        ADDRESS_NOT_FOUND, SERVICE_UNAVAILABLE, NO_INTERNET_CONNECTION, JOB_DATE_PREBOOK
    }

    /**
     * True between startProgress and stopProgress: the delay is being calculated.
     */
    protected boolean isProgressing = false;

    /**
     * The shorter constructors chain into the three-argument one, so init gets defStyleRes 0 from
     * them.
     */
    public PositionPinView(Context context) {
        this(context, null);
    }

    public PositionPinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionPinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the constructor, before a subclass's own field initializers have run.
        init(context, attrs, defStyleAttr, 0);
    }

    public PositionPinView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the pin's children and reads its attributes; runs from every constructor.
     */
    public abstract void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes);

    public abstract void startAddressSearch();

    public abstract void setFailedState(FailedState failedState);

    public abstract void setDelayValue(Integer delay);

    public abstract void setDotsProgressEnable(boolean dotsProgressEnable);

    public void startProgress() {
        isProgressing = true;
    }

    public void stopProgress() {
        isProgressing = false;
    }

    /**
     * @param delay pickup delay in minutes, null when no service is available
     */
    public void stopProgress(Integer delay) {
        // At this level it only clears the flag; the delay is not used.
        isProgressing = false;
    }
}
