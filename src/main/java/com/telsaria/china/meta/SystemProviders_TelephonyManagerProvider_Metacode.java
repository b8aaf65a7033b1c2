/*
 * Gives the ChinaAppScope metacode a producer for TelephonyManager. The producer holds the scope
 * it was constructed with and hands it to SystemProviders.TelephonyManagerProvider.get.
 */
package com.telsaria.china.meta;

import android.telephony.TelephonyManager;

import org.brooth.jeta.Metacode;

/** This is generated automatically */
public class SystemProviders_TelephonyManagerProvider_Metacode implements Metacode<SystemProviders.TelephonyManagerProvider>{
    public Class<SystemProviders.TelephonyManagerProvider> getMasterClass(){return SystemProviders.TelephonyManagerProvider.class;};
    
    /**
     * Producer of android.telephony.TelephonyManager instance
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_telephony_TelephonyManager_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends TelephonyManager> getEntityClass() {
            return android.telephony.TelephonyManager.class;
        }

        /**
         * Nothing is cached here: every call goes back to the provider with the stored scope.
         * Whether callers share one TelephonyManager is decided by that get method.
         */
        public TelephonyManager getInstance() {
            return SystemProviders.TelephonyManagerProvider.get(__scope__);
        }

        public boolean isImplemented() {
            return true;
        }
    }
    
}
