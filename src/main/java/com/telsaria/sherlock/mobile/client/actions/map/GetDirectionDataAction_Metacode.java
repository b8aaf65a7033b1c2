/*
 * Wires GetDirectionDataAction into the injection scopes. inject copies the ActionExecutor,
 * RouteUtils and TimeProvider from the ChinaAppScope producers into the target's fields.
 * MetaProducerImpl gives ClientAppScope one lazily created GetDirectionDataAction per producer, so
 * callers obtaining it there share its route cache.
 */
package com.telsaria.sherlock.mobile.client.actions.map;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetDirectionDataAction_Metacode implements Metacode<GetDirectionDataAction>, InjectMetacode<GetDirectionDataAction> {

    @Override
    public Class<GetDirectionDataAction> getMasterClass() {
        return GetDirectionDataAction.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final GetDirectionDataAction master) {
        // If the scope cannot be treated as a ChinaAppScope, nothing is set and the three fields
        // remain null.
        if (__scope__.isAssignable(ChinaAppScope.class))
        {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            master.actionExecutor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.routeUtils = impl.com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = impl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer {

        public ClientAppScope __scope__;
        /**
         * volatile lets the double-checked locking in getInstance publish a fully built instance
         * to other threads. The second null check inside synchronized stops two threads that both
         * saw null from each creating an instance.
         */
        private volatile GetDirectionDataAction instance;

        public MetaProducerImpl(final ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends GetDirectionDataAction> getEntityClass() {
            return GetDirectionDataAction.class;
        }

        @Override
        public GetDirectionDataAction getInstance() {
            if (instance == null)
            {
                synchronized (this)
                {
                    if (instance == null)
                    {
                        instance = new GetDirectionDataAction();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
