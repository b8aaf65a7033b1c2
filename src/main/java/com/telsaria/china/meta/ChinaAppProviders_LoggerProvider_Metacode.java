/*
 * Supplies one shared Logger to ChinaAppScope: the nested producer calls a new
 * ChinaAppProviders.LoggerProvider's get on first demand and keeps the result, while
 * getMasterClass links this metacode to that provider.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_LoggerProvider_Metacode implements Metacode<ChinaAppProviders.LoggerProvider> {

    @Override
    public Class<ChinaAppProviders.LoggerProvider> getMasterClass() {
        return ChinaAppProviders.LoggerProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer {

        /**
         * Volatile so a Logger stored under the lock is seen by threads that read it without
         * locking.
         */
        private volatile com.telsaria.china.log.Logger instance;

        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends com.telsaria.china.log.Logger> getEntityClass() {
            return com.telsaria.china.log.Logger.class;
        }

        @Override
        public com.telsaria.china.log.Logger getInstance() {
            com.telsaria.china.log.Logger instance_tmp = instance;
            // Checked again under the lock so that two racing first callers build only one Logger;
            // a null result is not cached, so the next call tries again.
            if (instance_tmp == null) {
                synchronized (this) {
                    instance_tmp = instance;
                    if (instance_tmp == null) {
                        instance = new ChinaAppProviders.LoggerProvider().get();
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
