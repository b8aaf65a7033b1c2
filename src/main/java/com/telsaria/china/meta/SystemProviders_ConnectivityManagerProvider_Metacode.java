/*
 * Exposes ConnectivityManager to ChinaAppScope: getMasterClass links this metacode to
 * SystemProviders.ConnectivityManagerProvider, and the nested producer forwards each getInstance
 * to that provider's get with the stored scope.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class SystemProviders_ConnectivityManagerProvider_Metacode implements Metacode<SystemProviders.ConnectivityManagerProvider> {

    @Override
    public Class<SystemProviders.ConnectivityManagerProvider> getMasterClass() {
        return SystemProviders.ConnectivityManagerProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_net_ConnectivityManager_MetaProducer {


        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends android.net.ConnectivityManager> getEntityClass() {
            return android.net.ConnectivityManager.class;
        }

        @Override
        public android.net.ConnectivityManager getInstance() {
            // Nothing is kept between calls; each request does a fresh system service lookup and
            // returns its result, null included.
            return SystemProviders.ConnectivityManagerProvider.get(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
