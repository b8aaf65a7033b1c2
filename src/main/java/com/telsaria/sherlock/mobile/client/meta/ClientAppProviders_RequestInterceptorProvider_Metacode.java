/*
 * Supplies the retrofit RequestInterceptor for ClientAppScope: MetaProducerImpl builds one
 * ClientRequestInterceptor on first demand through
 * ClientAppProviders.RequestInterceptorProvider.get and hands that same object to every later
 * caller.
 */
package com.telsaria.sherlock.mobile.client.meta;

import org.brooth.jeta.Metacode;

import retrofit.RequestInterceptor;

/**
 * @see com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RequestInterceptorProvider
 *
 */
public class ClientAppProviders_RequestInterceptorProvider_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RequestInterceptorProvider> {

    public Class<com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RequestInterceptorProvider> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RequestInterceptorProvider.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer {
        public ClientAppScope __scope__;
        /**
         * Stays null until the first getInstance; volatile makes the published object visible
         * across threads.
         */
        private volatile RequestInterceptor instance;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends RequestInterceptor> getEntityClass() {
            return RequestInterceptor.class;
        }

        public RequestInterceptor getInstance() {
            // The fast path skips the lock once the field is set, and the repeated check under the
            // lock means two threads racing past the first check still create only one
            // interceptor.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RequestInterceptorProvider.get();
                    }
                }
            }
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }

    }

}
