/*
 * Generated injection for the active-model fragment. Static injection installs a provider that
 * asks the ClientAppScope producer for each instance. The nested producer implementation builds a
 * new fragment on every getInstance call. There is nothing to inject per instance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingDetailsActiveModelFragment_Metacode implements Metacode<BookingDetailsActiveModelFragment>,
        InjectMetacode<BookingDetailsActiveModelFragment> {

    @Override
    public Class<BookingDetailsActiveModelFragment> getMasterClass() {
        return BookingDetailsActiveModelFragment.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        // Any other scope leaves the provider unset.
        if (scope.isAssignable(ClientAppScope.class)) {
            // The cast scope is held in a final local so that the anonymous provider below can
            // capture it.
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            BookingDetailsActiveModelFragment.provider = new Provider<BookingDetailsActiveModelFragment>() {
                @Override
                public BookingDetailsActiveModelFragment get() {
                    // Each call goes through the scope's producer, so the scope decides whether a
                    // fresh instance is made.
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void inject(MetaScope<?> metaScope, BookingDetailsActiveModelFragment master) {
    }

    /**
     * Producer the scope uses for this fragment; it keeps the scope it was created with.
     */
    static public class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends BookingDetailsActiveModelFragment> getEntityClass() {
            return BookingDetailsActiveModelFragment.class;
        }

        @Override
        public BookingDetailsActiveModelFragment getInstance() {
            // Returns a new fragment on each call, which means five new models each time.
            return new BookingDetailsActiveModelFragment();
        }

        @Override
        public boolean isImplemented() {
            // Reports that this producer has a working getInstance.
            return true;
        }
    }
}
