/*
 * Debounces AdapterView item clicks: the final onItemClick forwards to onItemOneClick only when
 * canPerform() accepts. Taps on any item within the threshold after an accepted one are dropped.
 */
package com.telsaria.china.ui;

import android.view.View;
import android.widget.AdapterView;

public abstract class OnItemOneClickAdapter extends AbstractOneClickAdapter implements AdapterView.OnItemClickListener {
    protected OnItemOneClickAdapter() {
        super();
    }

    protected OnItemOneClickAdapter(long oneClickThreshold) {
        super(oneClickThreshold);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (canPerform())
            onItemOneClick(adapterView, view, position, id);
    }

    public abstract void onItemOneClick(AdapterView<?> adapterView, View view, int position, long id);
}
