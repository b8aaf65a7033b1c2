/*
 * Connects ActivityScopeProviders.LayoutInflaterProvider to the Jeta framework. Its
 * MetaProducerImpl is the producer that ActivityScope_Metacode's MetaScopeImpl returns for
 * LayoutInflater requests. It builds the inflater from its scope the first time it is asked, then
 * returns that same object every time after.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ActivityScopeProviders_LayoutInflaterProvider_Metacode implements Metacode<ActivityScopeProviders.LayoutInflaterProvider> {

	public Class<ActivityScopeProviders.LayoutInflaterProvider> getMasterClass() {
		return com.telsaria.china.meta.ActivityScopeProviders.LayoutInflaterProvider.class;
	}

    public static class MetaProducerImpl implements ActivityScope_Metacode.android_view_LayoutInflater_MetaProducer {

        /**
         * Volatile so that a thread which skips the lock in getInstance still sees the fully built
         * inflater that another thread stored.
         */
        private volatile android.view.LayoutInflater instance;
        public com.telsaria.china.meta.ActivityScope __scope__;

        public MetaProducerImpl(com.telsaria.china.meta.ActivityScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends android.view.LayoutInflater> getEntityClass() {
            return android.view.LayoutInflater.class;
        }

        /**
         * Double-checked locking: the outer check avoids taking the lock once a value is set, and
         * the inner check stops two racing threads from both calling the provider. If the provider
         * returns null, the field stays null and the next call tries again.
         */
        public android.view.LayoutInflater getInstance() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = com.telsaria.china.meta.ActivityScopeProviders.LayoutInflaterProvider.get(__scope__);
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
