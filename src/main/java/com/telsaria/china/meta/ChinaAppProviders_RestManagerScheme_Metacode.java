/*
 * Supplies one shared RestManager to ChinaAppScope: the producer asks a new
 * ChinaAppProviders.RestManagerScheme for it on first use, caches it, and returns the cached
 * object on every later call.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_RestManagerScheme_Metacode implements Metacode<ChinaAppProviders.RestManagerScheme> {

    @Override
    public Class<ChinaAppProviders.RestManagerScheme> getMasterClass() {
        return ChinaAppProviders.RestManagerScheme.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer {

        /**
         * Volatile so the write made under the lock is visible to the unlocked read in
         * getInstance.
         */
        private volatile com.telsaria.china.rest.RestManager instance;

        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends com.telsaria.china.rest.RestManager> getEntityClass() {
            return com.telsaria.china.rest.RestManager.class;
        }

        @Override
        public com.telsaria.china.rest.RestManager getInstance() {
            com.telsaria.china.rest.RestManager instance_tmp = instance;
            // Double-checked: only a first caller, or racing first callers, take the lock, and the
            // inner check lets just one of them call the scheme; if it returns null, nothing is
            // cached.
            if (instance_tmp == null) {
                synchronized (this) {
                    instance_tmp = instance;
                    if (instance_tmp == null) {
                        instance = new ChinaAppProviders.RestManagerScheme().get();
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
