/*
 * Serves OnListItemSelectedListener for the Jeta log support: getMasterClass names that class, and
 * applyLogger sets the listener's protected logger field to the provider's logger named
 * "OnListItemSelectedListener".
 */
package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class OnListItemSelectedListener_Metacode implements
        Metacode<OnListItemSelectedListener>,
        LogMetacode<OnListItemSelectedListener> {

    @Override
    public Class<OnListItemSelectedListener> getMasterClass() {
        return OnListItemSelectedListener.class;
    }

    @Override
    public void applyLogger(
            OnListItemSelectedListener on,
            NamedLoggerProvider<?> provider) {
        //noinspection unchecked
        on.logger = (Logger) provider.get("OnListItemSelectedListener");
    }
}
