/*
 * Debounces View clicks: the final onClick passes a click to onOneClick only when this listener's
 * threshold has passed since its own last accepted click.
 */
package com.telsaria.china.ui;

import android.view.View;

public abstract class OnOneClickAdapter extends AbstractOneClickAdapter implements View.OnClickListener {

    protected OnOneClickAdapter() {
        super();
    }

    protected OnOneClickAdapter(long oneClickThreshold) {
        super(oneClickThreshold);
    }

    @Override
    public final void onClick(View view) {
        if (canPerform())
            onOneClick(view);
    }

    public abstract void onOneClick(View view);
}
