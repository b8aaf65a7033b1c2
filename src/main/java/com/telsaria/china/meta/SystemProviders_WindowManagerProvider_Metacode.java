/*
 * Gives the ChinaAppScope metacode a producer for WindowManager. The scope passed to the
 * constructor is kept and passed on to SystemProviders.WindowManagerProvider.get.
 */
package com.telsaria.china.meta;

import android.view.WindowManager;

import org.brooth.jeta.Metacode;

/** This is generated automatically */
public class SystemProviders_WindowManagerProvider_Metacode implements Metacode<SystemProviders.WindowManagerProvider>{
    public Class<SystemProviders.WindowManagerProvider> getMasterClass(){return SystemProviders.WindowManagerProvider.class;};
    
    /**
     * Producer of android.view.WindowManager instance
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_view_WindowManager_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends WindowManager> getEntityClass() {
            return android.view.WindowManager.class;
        }

        /**
         * Because no instance is stored, each request repeats the provider call. Any reuse of a
         * WindowManager happens inside that provider.
         */
        public WindowManager getInstance() {
            return SystemProviders.WindowManagerProvider.get(__scope__);
        }

        public boolean isImplemented() {
            return true;
        }
    }
    
}
