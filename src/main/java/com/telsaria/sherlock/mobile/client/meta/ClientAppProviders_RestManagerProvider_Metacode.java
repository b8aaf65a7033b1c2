/*
 * Supplies the ClientRestManager for ClientAppScope as a lazy singleton: the first getInstance
 * call runs ClientAppProviders.RestManagerProvider.get under a lock, and later calls return the
 * stored manager.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;

import org.brooth.jeta.Metacode;

/**
 * @see com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RestManagerProvider
 *
 */
public class ClientAppProviders_RestManagerProvider_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RestManagerProvider> {

    public Class<com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RestManagerProvider> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RestManagerProvider.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer {
        public ClientAppScope __scope__;
        /**
         * Null until first use; declared volatile so the double-checked read below never sees a
         * half-built manager.
         */
        private volatile ClientRestManager instance;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends ClientRestManager> getEntityClass() {
            return ClientRestManager.class;
        }

        public ClientRestManager getInstance() {
            // Checked twice: once without the lock for speed after setup, and once inside it so
            // that concurrent first calls do not each create a ClientRestManager.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.RestManagerProvider.get();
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
