/*
 * Supplies BaseIntentService's injected fields. applyLogger takes a logger named after the class
 * from the provider, and inject copies the ActionExecutor produced by the app scope into the
 * service. Static injection has nothing to set.
 */
package com.telsaria.china.services;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseIntentService_Metacode implements Metacode<BaseIntentService>, LogMetacode<BaseIntentService>, InjectMetacode<BaseIntentService> {
    @Override
    public Class<BaseIntentService> getMasterClass() {
        return BaseIntentService.class;
    }

    @Override
    public void applyLogger(BaseIntentService master, NamedLoggerProvider<?> provider) {
        // The provider's result is cast to Logger, so a provider yielding another type fails here
        // with ClassCastException.
        master.logger = (Logger) provider.get("BaseIntentService");
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final BaseIntentService master) {
        // The executor is set only when the scope is assignable to ChinaAppScope. Otherwise
        // actionExecutor is left as it was, null by default.
        if (metaScope.isAssignable(ChinaAppScope.class))
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
        
    }
}
