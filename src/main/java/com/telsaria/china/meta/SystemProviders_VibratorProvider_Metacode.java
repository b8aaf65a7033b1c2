/*
 * Gives the ChinaAppScope metacode a producer for Vibrator. Each getInstance call forwards the
 * stored scope to SystemProviders.VibratorProvider.get.
 */
package com.telsaria.china.meta;

import android.os.Vibrator;

import org.brooth.jeta.Metacode;

/** This is generated automatically */
public class SystemProviders_VibratorProvider_Metacode implements Metacode<SystemProviders.VibratorProvider>{
    public Class<SystemProviders.VibratorProvider> getMasterClass(){return SystemProviders.VibratorProvider.class;};
    
    /**
     * Producer of android.os.Vibrator instance
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_os_Vibrator_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends Vibrator> getEntityClass() {
            return android.os.Vibrator.class;
        }

        public Vibrator getInstance() {
            return SystemProviders.VibratorProvider.get(__scope__);
        }

        /**
         * This always reports true, and getEntityClass names Vibrator itself, so the scope
         * resolves this type through this producer.
         */
        public boolean isImplemented() {
            return true;
        }
    }
    
}
