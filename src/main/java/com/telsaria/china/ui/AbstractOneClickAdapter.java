/*
 * Debounces actions by time: canPerform() accepts a call only when oneClickThreshold milliseconds
 * of elapsedRealtime have passed since the last accepted call, and it records the time of each
 * accepted call.
 */
package com.telsaria.china.ui;

import android.os.SystemClock;

import com.telsaria.china.app.C;

public abstract class AbstractOneClickAdapter {

    protected long oneClickThreshold = C.ONE_CLICK_THRESHOLD;

    /**
     * Starting at minus the threshold makes the elapsed time at least the threshold, so the first
     * call passes.
     */
    private volatile long mLastClickTime = -oneClickThreshold;

    protected AbstractOneClickAdapter() {
    }

    protected AbstractOneClickAdapter(long oneClickThreshold) {
        this.oneClickThreshold = oneClickThreshold;
    }

    protected boolean canPerform() {
        if(!canPerform(mLastClickTime))
            return false;
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    protected boolean canPerform(long refTimestamp) {
        return SystemClock.elapsedRealtime() - refTimestamp >= oneClickThreshold;
    }

    public void resetOneClickThreshold() {
        mLastClickTime = -oneClickThreshold;
    }
}
