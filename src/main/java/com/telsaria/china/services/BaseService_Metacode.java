/*
 * Supplies BaseService's injected fields. applyLogger casts the provider's logger named after the
 * class into logger, and inject copies the app scope's ActionExecutor into the service. Static
 * injection does nothing.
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

public class BaseService_Metacode implements Metacode<BaseService>, LogMetacode<BaseService>, InjectMetacode<BaseService> {
    @Override
    public Class<BaseService> getMasterClass() {
        return BaseService.class;
    }

    @Override
    public void applyLogger(BaseService master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("BaseService");
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final BaseService master) {
        // Only a scope assignable to ChinaAppScope provides the executor; any other scope leaves
        // actionExecutor untouched.
        if (metaScope.isAssignable(ChinaAppScope.class))
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
        
    }
}
