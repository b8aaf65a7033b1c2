/*
 * Debounces editor actions: a repeat within the threshold is reported as unhandled by returning
 * false, without calling onOneEditorAction, while an accepted one returns that method's result.
 */
package com.telsaria.china.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public abstract class OnOneEditorActionAdapter extends AbstractOneClickAdapter implements TextView.OnEditorActionListener {

    @Override
    final public boolean onEditorAction(TextView tv, int action, KeyEvent event) {
        return canPerform() ? onOneEditorAction(tv, action, event) : false;
    }

    public abstract boolean onOneEditorAction(TextView tv, int action, KeyEvent event);
}
