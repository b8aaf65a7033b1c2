/*
 * Wires BookingItemPreviewMapFragment into the dependency scopes. inject fills the fragment's
 * prefs from a ChinaAppScope, injectStatic sets the static provider when the scope is a
 * ClientAppScope, and MetaProducerImpl makes a new fragment on each request. The fragment's
 * newInstance depends on injectStatic having assigned the provider, which the fragment's static
 * block requests.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingItemPreviewMapFragment_Metacode implements Metacode<BookingItemPreviewMapFragment>,
    InjectMetacode<BookingItemPreviewMapFragment>
{
  @Override
  public Class<BookingItemPreviewMapFragment> getMasterClass() {
    return BookingItemPreviewMapFragment.class;
  }

  @Override
  public void inject(final MetaScope<?> __scope__, final BookingItemPreviewMapFragment master) {
    // Scopes of any other type leave prefs unassigned.
    if (__scope__.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl __scope_ChinaAppScope__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
      master.prefs = __scope_ChinaAppScope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> __scope__) {
    if (__scope__.isAssignable(ClientAppScope.class)) {
      ClientAppScope_Metacode.MetaScopeImpl __scope_ClientAppScope__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
      // The provider looks up the scope's producer on every get rather than holding one fragment.
      BookingItemPreviewMapFragment.provider = new Provider<BookingItemPreviewMapFragment>() {
        @Override
        public BookingItemPreviewMapFragment get() {
          return __scope_ClientAppScope__.com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_ClientAppScope_MetaProducer().getInstance(); 
        }
      };
    }
  }

  /**
   * Producer registered with the client scope; each getInstance builds a new fragment with the
   * no-argument constructor, and isImplemented reports true.
   */
  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer {
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends BookingItemPreviewMapFragment> getEntityClass() {
      return BookingItemPreviewMapFragment.class;
    }

    @Override
    public BookingItemPreviewMapFragment getInstance() {
      return new BookingItemPreviewMapFragment();
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
