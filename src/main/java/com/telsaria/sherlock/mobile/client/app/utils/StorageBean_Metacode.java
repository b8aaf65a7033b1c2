/*
 * Gives ClientAppScope a producer that hands out StorageBean. Each producer object creates one
 * StorageBean on the first request and returns that same instance afterwards, so all code that
 * goes through one producer shares one store.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class StorageBean_Metacode
        implements Metacode<StorageBean> {

    @Override
    public Class<StorageBean> getMasterClass() {
        return StorageBean.class;
    }

    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends StorageBean> getEntityClass() {
            return StorageBean.class;
        }

        private volatile StorageBean instance;

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second null test inside the lock stops two threads that both passed the first test from
         * each creating a bean.
         */
        @Override
        public StorageBean getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new StorageBean();
                    }
                }
            }
            return instance;
        }

    }

}
