/*
 * Exposes NotificationManager to ChinaAppScope through an uncached producer that hands each
 * getInstance to SystemProviders.NotificationManagerProvider.get.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class SystemProviders_NotificationManagerProvider_Metacode implements Metacode<SystemProviders.NotificationManagerProvider> {

    @Override
    public Class<SystemProviders.NotificationManagerProvider> getMasterClass() {
        return SystemProviders.NotificationManagerProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_app_NotificationManager_MetaProducer {


        /**
         * Kept for the provider call; it is the only state this producer holds.
         */
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends android.app.NotificationManager> getEntityClass() {
            return android.app.NotificationManager.class;
        }

        @Override
        public android.app.NotificationManager getInstance() {
            // Because nothing is cached here, every request runs the provider again, including its
            // SystemUtils.createNotificationChannel call when the manager is non-null.
            return SystemProviders.NotificationManagerProvider.get(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
