/*
 * Wires RouteUtils to the application scope. inject sets the action factory, executor and
 * resources from the ChinaAppScope producers, and MetaProducerImpl hands out one lazily created
 * RouteUtils per producer.
 */
package com.telsaria.china.utils;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RouteUtils_Metacode implements Metacode<RouteUtils>, InjectMetacode<RouteUtils> {

    @Override
    public Class<RouteUtils> getMasterClass() {
        return RouteUtils.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final RouteUtils master) {
        // For any other scope nothing is assigned, so meta, executor and resources keep their
        // previous values.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.meta = new RouteUtils.MetaFactory() {
                @Override
                public GetMapRouteAction getMapRouteAction(final LatLng beginPoint, final LatLng endPoint) {
                    // Each call passes both endpoints to the scope's producer of
                    // GetMapRouteAction.
                    return chinaScope.com_telsaria_china_actions_map_GetMapRouteAction_ChinaAppScope_MetaProducer().getInstance(beginPoint, endPoint);
                }
            };
            master.executor = chinaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.resources = chinaScope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {

    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_utils_RouteUtils_MetaProducer {

        /**
         * volatile is needed for the double-checked locking below, so a thread that skips the lock
         * still sees a fully built instance.
         */
        private volatile RouteUtils instance;
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends RouteUtils> getEntityClass() {
            return RouteUtils.class;
        }

        @Override
        public RouteUtils getInstance() {
            // The outer check avoids locking once the instance exists. The inner check stops two
            // threads that both saw null from each building a RouteUtils.
            if (instance == null){
                synchronized (this) {
                    if (instance == null) {
                        instance = new RouteUtils();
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
