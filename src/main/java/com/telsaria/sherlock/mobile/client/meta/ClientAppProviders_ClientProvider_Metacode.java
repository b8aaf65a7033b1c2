/*
 * Supplies the retrofit Client for ClientAppScope: MetaProducerImpl calls
 * ClientAppProviders.ClientProvider.get once, on first demand, and then returns that same Client
 * on every later getInstance.
 */
package com.telsaria.sherlock.mobile.client.meta;

import org.brooth.jeta.Metacode;

import retrofit.client.Client;

/**
 * @see com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.ClientProvider
 *
 */
public class ClientAppProviders_ClientProvider_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.ClientProvider> {

    public Class<com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.ClientProvider> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.ClientProvider.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.retrofit_client_Client_MetaProducer {
        public ClientAppScope __scope__;
        /**
         * Volatile so that a thread which sees a non-null value also sees the fully built Client.
         */
        private volatile Client instance;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends Client> getEntityClass() {
            return retrofit.client.Client.class;
        }

        public Client getInstance() {
            // Double-checked locking: the unlocked check keeps later calls lock-free, and the
            // second check inside the lock stops two threads that both saw null from building two
            // Clients.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.ClientProvider.get();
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
