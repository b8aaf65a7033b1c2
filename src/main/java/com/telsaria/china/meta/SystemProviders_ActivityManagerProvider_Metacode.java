/*
 * Exposes ActivityManager to ChinaAppScope: the nested producer has no cache and calls
 * SystemProviders.ActivityManagerProvider.get with its scope on every getInstance, returning
 * whatever the Application's system service lookup gives.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class SystemProviders_ActivityManagerProvider_Metacode implements Metacode<SystemProviders.ActivityManagerProvider> {

    @Override
    public Class<SystemProviders.ActivityManagerProvider> getMasterClass() {
        return SystemProviders.ActivityManagerProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_app_ActivityManager_MetaProducer {


        /**
         * Public and set once in the constructor; getInstance reads it on each call to reach the
         * Application.
         */
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends android.app.ActivityManager> getEntityClass() {
            return android.app.ActivityManager.class;
        }

        @Override
        public android.app.ActivityManager getInstance() {
            return SystemProviders.ActivityManagerProvider.get(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
