/*
 * Lets the ClientAppScope produce SherlockJsonManager objects through the nested MetaProducerImpl.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class SherlockJsonManager_Metacode implements Metacode<SherlockJsonManager> {
    @Override
    public Class<SherlockJsonManager> getMasterClass() {
        return SherlockJsonManager.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer {
        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        /**
         * Reports the concrete class produced, which is SherlockJsonManager itself.
         */
        public Class<? extends SherlockJsonManager> getEntityClass() {
            return SherlockJsonManager.class;
        }

        /**
         * Builds a new manager on every call rather than caching one.
         */
        public SherlockJsonManager getInstance() {
            return new SherlockJsonManager();
        }

        public boolean isImplemented() {
            return true;
        }

        /**
         * The scope this producer was created for, stored by the constructor.
         */
        public ClientAppScope __scope__;
    }
}
