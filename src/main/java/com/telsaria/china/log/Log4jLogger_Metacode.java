/*
 * Jeta injector for Log4jLogger. inject fills the logger's app and timeProvider from the
 * ChinaAppScope producers, but only when the given scope is assignable to ChinaAppScope. For any
 * other scope, both fields stay as they were. injectStatic has an empty body.
 */
package com.telsaria.china.log;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class Log4jLogger_Metacode implements Metacode<Log4jLogger>, InjectMetacode<Log4jLogger> {

    @Override
    public Class<Log4jLogger> getMasterClass() {
        return Log4jLogger.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final Log4jLogger master) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            // The cast relies on the assignability check just above.
            final ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) __scope__;
            master.app = scope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
