/*
 * Injects app-scope dependencies into a MetaHelper: when the scope can stand in for ChinaAppScope,
 * it sets a Logger factory and an event bus from that scope's producers; any other scope leaves
 * the master unchanged.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unused")
public class MetaHelper_Metacode implements Metacode<MetaHelper>, InjectMetacode<MetaHelper> {

    @Override
    public Class<MetaHelper> getMasterClass() {
        return MetaHelper.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final MetaHelper master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;

            // Lazy: each get asks the Logger producer, so the Logger is created on first use, not
            // at injection.
            master.loggerFactory = new Provider<com.telsaria.china.log.Logger>() {
                @Override
                public com.telsaria.china.log.Logger get() {
                    return s.com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer().getInstance();
                }
            };
            // Unlike the logger, the bus is fetched right away, during injection.
            master.bus = s.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
