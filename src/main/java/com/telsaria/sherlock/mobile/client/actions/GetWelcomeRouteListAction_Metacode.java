/*
 * Sets up a GetWelcomeRouteListAction's fields. applyLogger gives it a logger named
 * "GetWelcomeRouteListAction", and inject sets context from a ChinaAppScope. injectStatic is empty
 * since the class has no static injected fields.
 */
package com.telsaria.sherlock.mobile.client.actions;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class GetWelcomeRouteListAction_Metacode implements Metacode<GetWelcomeRouteListAction>, LogMetacode<GetWelcomeRouteListAction>, InjectMetacode<GetWelcomeRouteListAction> {
    public Class<GetWelcomeRouteListAction> getMasterClass() {
        return GetWelcomeRouteListAction.class;
    }

    @SuppressWarnings("unchecked")
    public void applyLogger(GetWelcomeRouteListAction master, NamedLoggerProvider<?> loggerProvider) {
        // The provider's result is cast to Logger without a check, so the provider must hand out
        // Logger instances.
        master.logger = (Logger) loggerProvider.get("GetWelcomeRouteListAction");
    }

    @SuppressWarnings("unchecked")
    public void inject(final MetaScope<?> scope, final GetWelcomeRouteListAction master) {
        // With a scope not assignable to ChinaAppScope, context stays unset, and execute then hits
        // the catch-all and returns null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.context = s.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
