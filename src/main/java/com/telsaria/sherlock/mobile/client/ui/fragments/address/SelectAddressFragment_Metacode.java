/*
 * Wires dependencies into SelectAddressFragment from a MetaScope. inject fills an instance's
 * actionExecutor and its adapter factory. injectStatic sets the class-wide provider that creates
 * fragments. Each assignment happens only when the passed scope is assignable to the matching
 * scope type, so an unrelated scope leaves those fields untouched. The scope is cast to its
 * concrete MetaScopeImpl so that its producer methods can be reached. MetaProducerImpl implements
 * the client scope's producer interface for this fragment by calling the fragment's no-argument
 * constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SelectAddressFragment_Metacode implements Metacode<SelectAddressFragment>, InjectMetacode<SelectAddressFragment> {
  @Override
  public Class<SelectAddressFragment> getMasterClass() {
    return SelectAddressFragment.class;
  }

  @Override
  public void inject(final MetaScope<?> scope, final SelectAddressFragment master) {
    // This check runs independently of the ClientAppScope check below, so a scope assignable to
    // both types gets both fields filled.
    if (scope.isAssignable(ChinaAppScope.class)) {
      master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(ClientAppScope.class)) {
      // The scope is cast once and captured as final so the anonymous factory can reach the
      // scope's producer later, at each adapter request rather than at injection time.
      final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      // The factory defers adapter creation until the fragment asks for an adapter. At that point
      // the fragment supplies settings, service, search type, customer type, the job-context flag
      // and three listeners. These are forwarded unchanged and in the same order to the scope's
      // adapter producer.
      master.factory = new SelectAddressFragment.MetaFactory() {
        @Override
        public SelectAddressAdapter getSelectAddressAdapter(final SystemSettings systemSettings, final JobService service,
            final AddressSearchType addressSearchType, final CustomerType customerType, final boolean jobContextExist,
            final OnListItemSelectedListener<WrappedEntity<RecentAddress>> listItemSelectedListener,
            final OnFavouriteAddressActionListener onFavouriteAddressActionListener,
            final OnSelectAddressOptionListener onSelectAddressOptionListener) {
          return clientScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressAdapter_ClientAppScope_MetaProducer().getInstance(systemSettings, service, addressSearchType, customerType, jobContextExist, listItemSelectedListener, onFavouriteAddressActionListener, onSelectAddressOptionListener);
        }
      };
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
    if (scope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      // This is a static field, so the last client scope passed to injectStatic decides how
      // fragments are obtained. For any other scope the assignment is skipped.
      SelectAddressFragment.provider = new Provider<SelectAddressFragment>() {
        @Override
        public SelectAddressFragment get() {
          return clientScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectAddressFragment_MetaProducer {
    /**
     * Holds the scope passed at construction; getInstance does not read it.
     */
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends SelectAddressFragment> getEntityClass() {
      return SelectAddressFragment.class;
    }

    @Override
    public SelectAddressFragment getInstance() {
      // Each call constructs a new fragment; nothing is cached or reused.
      return new SelectAddressFragment();
    }

    @Override
    public boolean isImplemented() {
      // Always returns true for this producer.
      return true;
    }
  }
}
