/*
 * Supplies SwipeToRemoveAdapter with its named logger and, from ChinaAppScope, its
 * SharedPreferences, for the jeta library's logging and injection steps.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SwipeToRemoveAdapter_Metacode implements Metacode<SwipeToRemoveAdapter>,
        LogMetacode<SwipeToRemoveAdapter>, InjectMetacode<SwipeToRemoveAdapter> {
    @Override
    public Class<SwipeToRemoveAdapter> getMasterClass() {
        return SwipeToRemoveAdapter.class;
    }

    @Override
    public void applyLogger(SwipeToRemoveAdapter swipeToRemoveAdapter, NamedLoggerProvider<?> namedLoggerProvider) {
        // The logger is named after the class, and the provider must return a Logger or the cast
        // fails.
        swipeToRemoveAdapter.logger = (Logger) namedLoggerProvider.get("SwipeToRemoveAdapter");
    }

    @Override
    public void inject(MetaScope<?> metaScope, SwipeToRemoveAdapter swipeToRemoveAdapter) {
        // Any other scope leaves prefs untouched, so it keeps its earlier value.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl ms = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            swipeToRemoveAdapter.prefs = ms.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
