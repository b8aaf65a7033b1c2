/*
 * Exposes a Context to ChinaAppScope: the nested producer takes it once from
 * SystemProviders.ContextProvider, which returns the scope's Application, and returns that cached
 * object afterwards.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class SystemProviders_ContextProvider_Metacode implements Metacode<SystemProviders.ContextProvider> {

    @Override
    public Class<SystemProviders.ContextProvider> getMasterClass() {
        return SystemProviders.ContextProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_content_Context_MetaProducer {

        /**
         * Volatile so the Context set under the lock is visible to the unlocked first check.
         */
        private volatile android.content.Context instance;

        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends android.content.Context> getEntityClass() {
            return android.content.Context.class;
        }

        @Override
        public android.content.Context getInstance() {
            android.content.Context instance_tmp = instance;
            // Unlocked fast path after the first call; the inner check under the lock lets only
            // one thread fill the cache.
            if (instance_tmp == null) {
                synchronized (this) {
                    instance_tmp = instance;
                    if (instance_tmp == null) {
                        instance = SystemProviders.ContextProvider.get(__scope__);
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
