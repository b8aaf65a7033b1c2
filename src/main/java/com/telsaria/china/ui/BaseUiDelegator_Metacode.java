/*
 * Fills a BaseUiDelegator's five service and helper fields from the ChinaAppScope producers. A
 * scope that is not assignable to ChinaAppScope leaves them null, and the cast assumes such a
 * scope is a ChinaAppScope_Metacode.MetaScopeImpl. Nothing static is injected.
 */
package com.telsaria.china.ui;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseUiDelegator_Metacode implements Metacode<BaseUiDelegator>, InjectMetacode<BaseUiDelegator> {

    @Override
    public Class<BaseUiDelegator> getMasterClass() {
        return BaseUiDelegator.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final BaseUiDelegator master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            // Each field takes whatever its scope producer's getInstance returns, so those
            // producers decide whether delegators share the instances.
            master.bus = impl.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils = impl.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.activityManager = impl.android_app_ActivityManager_ChinaAppScope_MetaProducer().getInstance();
            master.alertManager = impl.com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer().getInstance();
            master.telephonyManager = impl.android_telephony_TelephonyManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
