/*
 * Debounces clicks across all instances. The last accepted time is a static AtomicLong shared by
 * every OnOneClickGlobalAdapter, so an accepted click on one button blocks clicks on the others
 * until the clicked listener's threshold has passed.
 */
package com.telsaria.china.ui;

import android.os.SystemClock;
import android.view.View;

import com.telsaria.china.app.C;

import java.util.concurrent.atomic.AtomicLong;

public abstract class OnOneClickGlobalAdapter extends AbstractOneClickAdapter
        implements View.OnClickListener {

    protected static AtomicLong globalLastClickTimestamp = new AtomicLong(-C.ONE_CLICK_THRESHOLD);

    public OnOneClickGlobalAdapter() {
        super();
    }

    public OnOneClickGlobalAdapter(long oneClickThreshold) {
        super(oneClickThreshold);
    }

    @Override
    public void onClick(View v) {
        if (!canPerform(globalLastClickTimestamp.get()))
            return;
        globalLastClickTimestamp.set(SystemClock.elapsedRealtime());
        onOneClick(v);
    }

    public abstract void onOneClick(View v);
}
