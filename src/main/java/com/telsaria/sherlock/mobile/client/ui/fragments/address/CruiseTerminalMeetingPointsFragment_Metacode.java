/*
 * Sets up a CruiseTerminalMeetingPointsFragment from outside the class. It names its logger and,
 * for a ClientAppScope, injects the ship terminal details activity class into each instance. It
 * also sets the static provider that newInstance calls. The nested producer is what the scope uses
 * to create and describe this fragment type.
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

public class CruiseTerminalMeetingPointsFragment_Metacode implements Metacode<CruiseTerminalMeetingPointsFragment>, LogMetacode<CruiseTerminalMeetingPointsFragment>, InjectMetacode<CruiseTerminalMeetingPointsFragment> {
  @Override
  public Class<CruiseTerminalMeetingPointsFragment> getMasterClass() {
    return CruiseTerminalMeetingPointsFragment.class;
  }

  @Override
  public void applyLogger(CruiseTerminalMeetingPointsFragment entity, NamedLoggerProvider<?> loggerLoader) {
    // The logger tag is the fragment's simple class name.
    entity.logger = (Logger) loggerLoader.get("CruiseTerminalMeetingPointsFragment");
  }

  @Override
  public void inject(final MetaScope<?> scope, final CruiseTerminalMeetingPointsFragment entity) {
    // Outside a ClientAppScope, shipTerminalDetailsActivityClass stays null, and opening the
    // details screen would then build an Intent with no target class.
    if (scope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      // Only the class is injected, not an activity instance; the fragment later puts it in an
      // Intent.
      entity.shipTerminalDetailsActivityClass = clientAppScope.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
    if (scope.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
      // Sets the static field read by newInstance. Without this branch, newInstance throws on a
      // null provider.
      CruiseTerminalMeetingPointsFragment.provider = new Provider<CruiseTerminalMeetingPointsFragment>() {
        public CruiseTerminalMeetingPointsFragment get() {
          return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  /**
   * Producer for this fragment type within ClientAppScope; __scope__ is stored but unused in the
   * methods shown.
   */
  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer {
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends CruiseTerminalMeetingPointsFragment> getEntityClass() {
      return CruiseTerminalMeetingPointsFragment.class;
    }

    @Override
    public CruiseTerminalMeetingPointsFragment getInstance() {
      // A new fragment per call; newInstance then fills in its fields.
      return new CruiseTerminalMeetingPointsFragment();
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
