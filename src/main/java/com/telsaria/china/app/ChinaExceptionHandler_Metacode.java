/*
 * Hooks that MetaHelper runs from ChinaExceptionHandler's constructor. The logger is named
 * "ChinaExceptionHandler" and prefs comes from the application scope.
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

public class ChinaExceptionHandler_Metacode implements InjectMetacode<ChinaExceptionHandler>,
        LogMetacode<ChinaExceptionHandler>,
        Metacode<ChinaExceptionHandler> {

    public Class<ChinaExceptionHandler> getMasterClass() {
        return ChinaExceptionHandler.class;
    }

    public void applyLogger(final ChinaExceptionHandler master, final NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("ChinaExceptionHandler");
    }

    /**
     * Fills prefs only when the scope is assignable to ChinaAppScope, the condition the cast
     * relies on. For any other scope, prefs is left unset.
     */
    public void inject(final MetaScope<?> metaScope, final ChinaExceptionHandler master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl metaScopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.prefs = metaScopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because the handler declares no static fields to inject.
     */
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
