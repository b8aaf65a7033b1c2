/*
 * Exposes LocationManager to ChinaAppScope: the nested producer stores the scope and, on each
 * getInstance, calls SystemProviders.LocationManagerProvider.get, which looks up the location
 * service on the scope's Application.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class SystemProviders_LocationManagerProvider_Metacode implements Metacode<SystemProviders.LocationManagerProvider> {

    @Override
    public Class<SystemProviders.LocationManagerProvider> getMasterClass() {
        return SystemProviders.LocationManagerProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_location_LocationManager_MetaProducer {


        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends android.location.LocationManager> getEntityClass() {
            return android.location.LocationManager.class;
        }

        @Override
        public android.location.LocationManager getInstance() {
            // No cache: each request repeats the lookup, unlike the Context or Resources
            // producers.
            return SystemProviders.LocationManagerProvider.get(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
