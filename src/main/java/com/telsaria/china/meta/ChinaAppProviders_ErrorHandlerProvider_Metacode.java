/*
 * Connects ChinaAppProviders.ErrorHandlerProvider to the Jeta framework for ChinaAppScope. Its
 * MetaProducerImpl creates one RestErrorHandler, through a new ErrorHandlerProvider, on the first
 * getInstance call, and gives back that same handler on every later call.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_ErrorHandlerProvider_Metacode implements Metacode<ChinaAppProviders.ErrorHandlerProvider> {

	public Class<ChinaAppProviders.ErrorHandlerProvider> getMasterClass() {
		return com.telsaria.china.meta.ChinaAppProviders.ErrorHandlerProvider.class;
	}

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.retrofit_ErrorHandler_MetaProducer {

        /**
         * Volatile so that threads which skip the lock see a fully built error handler.
         */
        private volatile retrofit.ErrorHandler instance;
        public com.telsaria.china.meta.ChinaAppScope __scope__;

        public MetaProducerImpl(com.telsaria.china.meta.ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends retrofit.ErrorHandler> getEntityClass() {
            return retrofit.ErrorHandler.class;
        }

        public retrofit.ErrorHandler getInstance() {
            // The outer check avoids locking after the first creation, and the inner check, under
            // the lock, stops a second creation. If the provider returns null, the next call tries
            // again.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new com.telsaria.china.meta.ChinaAppProviders.ErrorHandlerProvider().get();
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
