/*
 * Connects SelectAddressStopListHeaderFragment to its view and dependencies. applyFindViews looks
 * up baseLayout in a given view, or in an activity's decor view. inject supplies prefs from a
 * ChinaAppScope. injectStatic installs the provider behind newInstance from a ClientAppScope.
 * MetaProducerImpl implements the client scope's producer interface by calling the fragment's
 * no-argument constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SelectAddressStopListHeaderFragment_Metacode implements Metacode<SelectAddressStopListHeaderFragment>, FindViewMetacode<SelectAddressStopListHeaderFragment>, InjectMetacode<SelectAddressStopListHeaderFragment> {
  @Override
  public Class<SelectAddressStopListHeaderFragment> getMasterClass() {
    return SelectAddressStopListHeaderFragment.class;
  }

  @Override
  public void applyFindViews(SelectAddressStopListHeaderFragment master, Activity activity) {
    // The lookup searches the whole decor view, so the layout is found anywhere in the activity's
    // window.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(SelectAddressStopListHeaderFragment master, View view) {
    // baseLayout stays null if the id is absent from the given hierarchy. This must therefore run
    // against the fragment's inflated view before initViews uses baseLayout.
    master.baseLayout = (LinearLayout) view.findViewById(R.id.selectAddressStopListHeaderFragment_baseLayout);
  }

  @Override
  public void inject(final MetaScope<?> scope, final SelectAddressStopListHeaderFragment master) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      // prefs is set only for a ChinaAppScope, and addAddressItemView reads it for every row it
      // adds.
      master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
    if (scope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      // Each get call goes back to the scope's producer instead of holding an instance.
      SelectAddressStopListHeaderFragment.provider = new Provider<SelectAddressStopListHeaderFragment>() {
        @Override
        public SelectAddressStopListHeaderFragment get() {
          return clientScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressStopListHeaderFragment_MetaProducer {
    /**
     * Holds the scope passed at construction; getInstance does not read it.
     */
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends SelectAddressStopListHeaderFragment> getEntityClass() {
      return SelectAddressStopListHeaderFragment.class;
    }

    @Override
    public SelectAddressStopListHeaderFragment getInstance() {
      // Each call constructs a new fragment.
      return new SelectAddressStopListHeaderFragment();
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
