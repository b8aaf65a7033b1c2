/*
 * Supplies one shared retrofit RequestInterceptor to ChinaAppScope: the nested producer builds it
 * through a new ChinaAppProviders.RequestInterceptorProvider on the first getInstance call and
 * returns that same object afterwards, while getMasterClass links this metacode to the provider.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_RequestInterceptorProvider_Metacode implements Metacode<ChinaAppProviders.RequestInterceptorProvider> {

    @Override
    public Class<ChinaAppProviders.RequestInterceptorProvider> getMasterClass() {
        return ChinaAppProviders.RequestInterceptorProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {

        /**
         * Cached interceptor; volatile so the lock-free read in getInstance sees a value set under
         * the lock.
         */
        private volatile retrofit.RequestInterceptor instance;

        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope _scope_) {
            this.__scope__ = _scope_;
        }

        @Override
        public Class<? extends retrofit.RequestInterceptor> getEntityClass() {
            return retrofit.RequestInterceptor.class;
        }

        @Override
        public retrofit.RequestInterceptor getInstance() {
            retrofit.RequestInterceptor instance_tmp = instance;
            // The first check avoids locking once the field is set; the repeat check inside the
            // lock keeps a racing thread from building a second interceptor.
            if (instance_tmp == null) {
                synchronized (this) {
                    instance_tmp = instance;
                    if (instance_tmp == null) {
                        instance = new ChinaAppProviders.RequestInterceptorProvider().get();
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
