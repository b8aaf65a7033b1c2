/*
 * Connects ChinaAppProviders.ConverterProvider to the Jeta framework for ChinaAppScope. Its
 * MetaProducerImpl creates one JsonManagerConverter, through a new ConverterProvider, on the first
 * getInstance call, and returns that same converter on every later call.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_ConverterProvider_Metacode implements Metacode<ChinaAppProviders.ConverterProvider> {

	public Class<ChinaAppProviders.ConverterProvider> getMasterClass() {
		return com.telsaria.china.meta.ChinaAppProviders.ConverterProvider.class;
	}

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.retrofit_converter_Converter_MetaProducer {

        /**
         * Volatile so that the double-checked read outside the lock sees a fully built converter.
         */
        private volatile retrofit.converter.Converter instance;
        public com.telsaria.china.meta.ChinaAppScope __scope__;

        public MetaProducerImpl(com.telsaria.china.meta.ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends retrofit.converter.Converter> getEntityClass() {
            return retrofit.converter.Converter.class;
        }

        public retrofit.converter.Converter getInstance() {
            // Double-checked locking on this producer: once the field is set, no call locks or
            // builds again. A null from the provider leaves the field null, so the next call
            // builds again.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new com.telsaria.china.meta.ChinaAppProviders.ConverterProvider().get();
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
