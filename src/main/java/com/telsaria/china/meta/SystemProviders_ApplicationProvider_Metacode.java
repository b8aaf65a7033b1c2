/*
 * Exposes the Application to ChinaAppScope: the nested producer reads it from its scope through
 * SystemProviders.ApplicationProvider on the first getInstance call and then returns that cached
 * object.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

@SuppressWarnings("unused")
public class SystemProviders_ApplicationProvider_Metacode implements Metacode<SystemProviders.ApplicationProvider> {

    @Override
    public Class<SystemProviders.ApplicationProvider> getMasterClass() {
        return SystemProviders.ApplicationProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_app_Application_MetaProducer {

        /**
         * Volatile cache, filled once under the lock and read without the lock afterwards.
         */
        private volatile android.app.Application instance;

        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends android.app.Application> getEntityClass() {
            return android.app.Application.class;
        }

        @Override
        public android.app.Application getInstance() {
            android.app.Application instance_tmp = instance;
            // The second check inside the lock keeps racing callers from both storing; since the
            // scope's Application field is final, later calls need no lock.
            if (instance_tmp == null) {
                synchronized (this) {
                    instance_tmp = instance;
                    if (instance_tmp == null) {
                        instance = SystemProviders.ApplicationProvider.get(__scope__);
                    }
                }
            }
            return this.instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
