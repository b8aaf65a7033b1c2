/*
 * Jeta metacode for CurrentPositionProvider: it names the class it serves and supplies a producer
 * that builds one instance lazily on first request and returns that same instance on later calls.
 */
package com.telsaria.china.gps;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class CurrentPositionProvider_Metacode implements Metacode<CurrentPositionProvider> {
    @Override
    public Class<CurrentPositionProvider> getMasterClass() {
        return CurrentPositionProvider.class;
    }
    
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_gps_CurrentPositionProvider_MetaProducer{

        /**
         * Volatile, so a thread that reads a non-null value also sees the fully built object
         * published inside the lock below.
         */
        private volatile CurrentPositionProvider instance;

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        
        @Override
        public Class<? extends CurrentPositionProvider> getEntityClass() {
            return CurrentPositionProvider.class;
        }

        
        @Override
        public CurrentPositionProvider getInstance() {
            // Double-checked locking: the outer check skips the lock once the instance is built,
            // and the inner check stops two threads that both saw null from each creating one.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        CurrentPositionProvider produced = new CurrentPositionProvider();
                        instance = produced;
                    }
                }
            }
            return instance;
        }

        
        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
