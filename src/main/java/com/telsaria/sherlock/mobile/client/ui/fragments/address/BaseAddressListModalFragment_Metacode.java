/*
 * Binds a BaseAddressListModalFragment instance to its runtime services: it sets the fragment's
 * logger from a named provider, looks up its search toolbar by resource id, and fills its
 * dependencies from a meta scope. The two scope checks in inject are independent. A scope
 * assignable to both ChinaAppScope and ClientAppScope fills every injected field, and a scope
 * assignable to neither leaves them all unchanged. The Activity form of view binding delegates to
 * the View form, searching from the window's decor view, so the toolbar must already be in that
 * window's hierarchy.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseAddressListModalFragment_Metacode implements Metacode<BaseAddressListModalFragment>,
        LogMetacode<BaseAddressListModalFragment>,
        FindViewMetacode<BaseAddressListModalFragment>,
        InjectMetacode<BaseAddressListModalFragment> {
  @Override
  public Class<BaseAddressListModalFragment> getMasterClass() {
    return BaseAddressListModalFragment.class;
  }

  @Override
  public void applyLogger(BaseAddressListModalFragment master, NamedLoggerProvider<?> loggerProvider) {
    // The logger is requested under a fixed string name, so renaming the class does not change the
    // log tag.
    master.logger = (Logger) loggerProvider.get("BaseAddressListModalFragment");
  }

  @Override
  public void applyFindViews(BaseAddressListModalFragment master, Activity activity) {
    // The search starts at the decor view, so it finds the toolbar anywhere in the activity
    // window, not only inside the fragment's own view.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(BaseAddressListModalFragment _master, View ui) {
    _master.searchToolbarView = (SearchToolbarView) ui.findViewById(R.id.search_toolbar);
  }

  @Override
  public void inject(final MetaScope<?> metaScope, final BaseAddressListModalFragment master) {
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      // The cast assumes that a scope reporting itself assignable to ChinaAppScope is the
      // generated ChinaAppScope_Metacode.MetaScopeImpl. Any other implementation would throw
      // ClassCastException here.
      master.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
    }
    if (metaScope.isAssignable(ClientAppScope.class)) {
      // The two activity fields receive Class objects from getEntityClass, not instances, so they
      // can be used as targets for launching screens.
      master.trainStationDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
      master.flightDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
      master.locationUtils = ((ClientAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * Left empty because the fragment declares no static members to inject.
   */
  @Override
  public void injectStatic(final MetaScope<?> metaScope) {
  }
}
