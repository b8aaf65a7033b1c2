/*
 * Gives the ChinaAppScope metacode a producer for SharedPreferences. The producer keeps the scope
 * it was built with and passes it to SystemProviders.SharedPreferencesProvider.get on the first
 * getInstance call. Later calls reuse that result.
 */
package com.telsaria.china.meta;

import android.content.SharedPreferences;

import org.brooth.jeta.Metacode;

/** This is generated automatically */
public class SystemProviders_SharedPreferencesProvider_Metacode implements Metacode<SystemProviders.SharedPreferencesProvider>{
    public Class<SystemProviders.SharedPreferencesProvider> getMasterClass(){return SystemProviders.SharedPreferencesProvider.class;};
    
    /**
     * Producer of android.content.SharedPreferences instance
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_content_SharedPreferences_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends SharedPreferences> getEntityClass() {
            return android.content.SharedPreferences.class;
        }

        /**
         * The field is volatile so that a value stored inside the lock is seen by the unlocked
         * first check. The second null check inside the lock keeps two racing callers from both
         * calling get. A null result is not cached, so the next call tries again.
         */
        private volatile SharedPreferences instance = null;
        public SharedPreferences getInstance() {
            if(instance == null)
                synchronized(this) {
                    if(instance == null)
                        instance = SystemProviders.SharedPreferencesProvider.get(__scope__);
                }
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }
    
}
