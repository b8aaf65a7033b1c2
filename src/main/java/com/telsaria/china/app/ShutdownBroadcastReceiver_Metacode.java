/*
 * Hooks that MetaHelper runs from ShutdownBroadcastReceiver's constructor. They name the
 * receiver's logger and inject the four collaborators that onReceive uses: UiUtils,
 * SharedPreferences, TimeProvider and Application, each from its own producer in the application
 * scope.
 */
package com.telsaria.china.app;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ShutdownBroadcastReceiver_Metacode implements InjectMetacode<ShutdownBroadcastReceiver>,
        LogMetacode<ShutdownBroadcastReceiver>,
        Metacode<ShutdownBroadcastReceiver> {

    public Class<ShutdownBroadcastReceiver> getMasterClass() {
        return ShutdownBroadcastReceiver.class;
    }

    public void applyLogger(final ShutdownBroadcastReceiver master, final NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("ShutdownBroadcastReceiver");
    }

    /**
     * All four fields are set together, and only for a scope assignable to ChinaAppScope, the
     * condition the cast depends on. For any other scope, every one of them stays null.
     */
    public void inject(final MetaScope<?> metaScope, final ShutdownBroadcastReceiver master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl metaScopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.uiUtils = metaScopeImpl.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = metaScopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = metaScopeImpl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.application = metaScopeImpl.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty since the receiver has no static fields.
     */
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
