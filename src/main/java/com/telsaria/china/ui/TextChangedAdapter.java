/*
 * Empty TextWatcher; a subclass overrides only the callback it needs, usually afterTextChanged.
 */
package com.telsaria.china.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing, so listeners override only the callbacks they need.
 */
public class TextChangedAdapter implements TextWatcher {

    /**
     * All three callbacks do nothing, so a subclass that overrides none of them reacts to no edit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
