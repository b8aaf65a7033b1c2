/*
 * Jeta metacode for BookingDetailsTypeDeserializer. Instance injection sets jsonManager from a
 * ChinaAppScope. Static injection, for a ClientAppScope, sets the class's provider to one that
 * asks the scope's producer on each get. MetaProducerImpl is a producer the scope can use, and it
 * makes a new deserializer on every getInstance call.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingDetailsTypeDeserializer_Metacode implements Metacode<BookingDetailsTypeDeserializer>, InjectMetacode<BookingDetailsTypeDeserializer> {

    @Override
    public Class<BookingDetailsTypeDeserializer> getMasterClass() {
        return BookingDetailsTypeDeserializer.class;
    }

    @Override
    public void inject(final MetaScope<?> __metaScope__, final BookingDetailsTypeDeserializer __master__) {
        // Other scopes leave jsonManager as it was.
        if (__metaScope__.isAssignable(ChinaAppScope.class)) {
            {
                final ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl) __metaScope__;
                __master__.jsonManager = __scope__.com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
            }
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __metaScope__) {
        // The provider closes over the cast scope, so later get calls reach the same scope object
        // that was passed to injectStatic.
        if (__metaScope__.isAssignable(ClientAppScope.class)) {
            {
                final ClientAppScope_Metacode.MetaScopeImpl __scope__ = (ClientAppScope_Metacode.MetaScopeImpl) __metaScope__;
                BookingDetailsTypeDeserializer.provider = new Provider<BookingDetailsTypeDeserializer>() {
                    @Override
                    public BookingDetailsTypeDeserializer get() {
                        return __scope__.com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_ClientAppScope_MetaProducer().getInstance();
                    }
                };
            }
        }
    }

    /**
     * Implements the producer interface declared in ClientAppScope_Metacode for this deserializer,
     * reporting BookingDetailsTypeDeserializer as its entity class.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends BookingDetailsTypeDeserializer> getEntityClass() {
            return BookingDetailsTypeDeserializer.class;
        }

        /**
         * No caching here: each call returns a new object. The single shared instance comes only
         * from BookingDetailsTypeDeserializer.getInstance caching the first result.
         */
        @Override
        public BookingDetailsTypeDeserializer getInstance() {
            return new BookingDetailsTypeDeserializer();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
