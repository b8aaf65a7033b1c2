/*
 * Supplies BookingDetailsMapFragment's static provider when a ClientAppScope is injected. Instance
 * injection does nothing. The provider asks the scope for the fragment's producer on every call,
 * and MetaProducerImpl answers by building a plain new instance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Jeta code for BookingDetailsMapFragment: the static provider used by newInstance and the
 * producer registered in ClientAppScope.
 */
public class BookingDetailsMapFragment_Metacode implements Metacode<BookingDetailsMapFragment>,
    InjectMetacode<BookingDetailsMapFragment>
{
  @Override
  public Class<BookingDetailsMapFragment> getMasterClass() {
    return BookingDetailsMapFragment.class;
  }

  /**
   * The fragment has no injected instance fields, so this method is empty.
   */
  @Override
  public void inject(final MetaScope<?> __scope__, final BookingDetailsMapFragment master) {
  }

  @Override
  public void injectStatic(final MetaScope<?> __scope__) {
    // For any other scope the provider is not assigned, and newInstance would then meet a null
    // provider.
    if (__scope__.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl __scope_ClientAppScope__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
      BookingDetailsMapFragment.provider = new Provider<BookingDetailsMapFragment>() {
        @Override
        public BookingDetailsMapFragment get() {
          // The producer is fetched from the scope on each get(), not cached here.
          return __scope_ClientAppScope__.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsMapFragment_MetaProducer {
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends BookingDetailsMapFragment> getEntityClass() {
      return BookingDetailsMapFragment.class;
    }

    @Override
    public BookingDetailsMapFragment getInstance() {
      // Every call returns a separate fragment; no instance is shared.
      return new BookingDetailsMapFragment();
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
