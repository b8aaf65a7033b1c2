/*
 * Exposes the Application's Resources to ChinaAppScope: the nested producer fetches them once
 * through SystemProviders.ResourcesProvider, caches the object, and returns it on every later
 * getInstance call.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class SystemProviders_ResourcesProvider_Metacode implements Metacode<SystemProviders.ResourcesProvider> {

    @Override
    public Class<SystemProviders.ResourcesProvider> getMasterClass() {
        return SystemProviders.ResourcesProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_content_res_Resources_MetaProducer {

        /**
         * Volatile cache; a value stored under the lock is visible to later unlocked reads.
         */
        private volatile android.content.res.Resources instance;

        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends android.content.res.Resources> getEntityClass() {
            return android.content.res.Resources.class;
        }

        @Override
        public android.content.res.Resources getInstance() {
            android.content.res.Resources instance_tmp = instance;
            // Checked without locking first, then again under the lock so racing first callers
            // fetch the Resources only once; a null result leaves the cache empty.
            if (instance_tmp == null) {
                synchronized (this) {
                    instance_tmp = instance;
                    if (instance_tmp == null) {
                        instance = SystemProviders.ResourcesProvider.get(__scope__);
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
