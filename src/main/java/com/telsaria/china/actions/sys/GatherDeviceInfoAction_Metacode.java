/*
 * Jeta metadata that fills the five dependencies of GatherDeviceInfoAction, each from its own
 * ChinaAppScope producer. It covers the location, activity and connectivity managers, the shared
 * preferences and the Application.
 */
package com.telsaria.china.actions.sys;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Metadata class for {@link GatherDeviceInfoAction}.<br>
 */
public class GatherDeviceInfoAction_Metacode implements Metacode<GatherDeviceInfoAction>,
        InjectMetacode<GatherDeviceInfoAction> {
    public Class<GatherDeviceInfoAction> getMasterClass() {
        return GatherDeviceInfoAction.class;
    }

    public void inject(final MetaScope<?> scope, final GatherDeviceInfoAction master) {
        // Any other kind of scope leaves every field unset, and execute dereferences each of them.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> in = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.locationManager = in.android_location_LocationManager_ChinaAppScope_MetaProducer().getInstance();
            master.activityManager = in.android_app_ActivityManager_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = in.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.application = in.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            master.connectivityManager = in.android_net_ConnectivityManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing static is injected for this action.
     */
    public void injectStatic(final MetaScope<?> scope) {

    }
}
