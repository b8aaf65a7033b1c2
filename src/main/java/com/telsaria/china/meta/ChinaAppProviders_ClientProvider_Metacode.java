/*
 * Connects ChinaAppProviders.ClientProvider to the Jeta framework for ChinaAppScope. Its
 * MetaProducerImpl builds a Retrofit client once, through a new ClientProvider that delegates to
 * OkHttpRestClientProvider, and then returns that same client on every later call.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_ClientProvider_Metacode implements Metacode<ChinaAppProviders.ClientProvider> {

	public Class<ChinaAppProviders.ClientProvider> getMasterClass() {
		return com.telsaria.china.meta.ChinaAppProviders.ClientProvider.class;
	}

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer {

        /**
         * Volatile so that threads which skip the lock see the fully built client.
         */
        private volatile retrofit.client.Client instance;
        public com.telsaria.china.meta.ChinaAppScope __scope__;

        public MetaProducerImpl(com.telsaria.china.meta.ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends retrofit.client.Client> getEntityClass() {
            return retrofit.client.Client.class;
        }

        /**
         * The outer null check skips the lock once the client exists, and the inner check stops
         * two racing threads from both creating a client. A null result leaves the field null, and
         * the next call tries again.
         */
        public retrofit.client.Client getInstance() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new com.telsaria.china.meta.ChinaAppProviders.ClientProvider().get();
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
