/*
 * Connects ChinaAppProviders.EventBusProvider to the Jeta framework for ChinaAppScope. Its
 * MetaProducerImpl calls the provider's static get once, on the first getInstance call, and
 * returns that one EventBus on every later call. Each producer object holds its own bus.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_EventBusProvider_Metacode implements Metacode<ChinaAppProviders.EventBusProvider> {

	public Class<ChinaAppProviders.EventBusProvider> getMasterClass() {
		return com.telsaria.china.meta.ChinaAppProviders.EventBusProvider.class;
	}

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_events_EventBus_MetaProducer {

        /**
         * Volatile so that the read outside the lock sees a fully built bus.
         */
        private volatile com.telsaria.china.events.EventBus instance;
        public com.telsaria.china.meta.ChinaAppScope __scope__;

        public MetaProducerImpl(com.telsaria.china.meta.ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends com.telsaria.china.events.EventBus> getEntityClass() {
            return com.telsaria.china.events.EventBus.class;
        }

        public com.telsaria.china.events.EventBus getInstance() {
            // Double-checked locking on this producer ensures only one thread calls
            // EventBusProvider.get. If that call returns null, the field stays null and the next
            // call tries again.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = com.telsaria.china.meta.ChinaAppProviders.EventBusProvider.get();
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
