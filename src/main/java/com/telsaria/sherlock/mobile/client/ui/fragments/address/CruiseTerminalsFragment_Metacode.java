/*
 * Sets up a CruiseTerminalsFragment from outside the class. It gives the fragment a named logger
 * and, for a ClientAppScope, injects the details activity class into each instance. It also sets
 * the static provider used by newInstance. The nested producer lets the scope create new instances
 * of this fragment and report their class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CruiseTerminalsFragment_Metacode implements Metacode<CruiseTerminalsFragment>, LogMetacode<CruiseTerminalsFragment>, InjectMetacode<CruiseTerminalsFragment> {
  @Override
  public Class<CruiseTerminalsFragment> getMasterClass() {
    return CruiseTerminalsFragment.class;
  }

  @Override
  public void applyLogger(CruiseTerminalsFragment entity, NamedLoggerProvider<?> loggerLoader) {
    // The tag passed to the loader is the fragment's simple class name.
    entity.logger = (Logger) loggerLoader.get("CruiseTerminalsFragment");
  }

  @Override
  public void inject(final MetaScope<?> scope, final CruiseTerminalsFragment entity) {
    if (scope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      // Supplies the class that startShipTerminalDetailsActivity puts in its Intent. It stays null
      // if the scope is not a ClientAppScope.
      entity.shipTerminalDetailsActivityClass = clientAppScope.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
    if (scope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      // Assigns the static provider; until this runs, newInstance has nothing to call.
      CruiseTerminalsFragment.provider = new Provider<CruiseTerminalsFragment>() {
        public CruiseTerminalsFragment get() {
          return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  /**
   * Scope producer for this fragment; the stored __scope__ is not read in the methods shown.
   */
  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer {
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends CruiseTerminalsFragment> getEntityClass() {
      return CruiseTerminalsFragment.class;
    }

    @Override
    public CruiseTerminalsFragment getInstance() {
      // Returns a fresh fragment on each call.
      return new CruiseTerminalsFragment();
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
