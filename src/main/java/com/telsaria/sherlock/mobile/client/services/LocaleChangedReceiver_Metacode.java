/*
 * Sets LocaleChangedReceiver's logger and action executor. The logger comes from the named
 * provider for any scope. The executor comes from the application scope's producer only when the
 * given scope is assignable to that scope; otherwise it stays unset.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LocaleChangedReceiver_Metacode implements Metacode<LocaleChangedReceiver>, LogMetacode<LocaleChangedReceiver>, InjectMetacode<LocaleChangedReceiver> {

    @Override
    public Class<LocaleChangedReceiver> getMasterClass() {
        return LocaleChangedReceiver.class;
    }

    @Override
    public void applyLogger(LocaleChangedReceiver master, NamedLoggerProvider<?> loggerProvider) {
        // The provider must yield a Logger for this name, or the cast throws.
        master.logger = (Logger) loggerProvider.get("LocaleChangedReceiver");
    }

    @Override
    public void inject(final MetaScope<?> scope, final LocaleChangedReceiver master) {
        if(scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.actionExecutor = scopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The receiver has no static members to inject, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
