/*
 * Supplies the per-class hooks that MetaHelper uses for BatteryLevelBroadcastReceiver. It names
 * the receiver's logger and fills its preferences field from the application scope.
 */
package com.telsaria.china.app;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BatteryLevelBroadcastReceiver_Metacode
        implements InjectMetacode<BatteryLevelBroadcastReceiver>,
        LogMetacode<BatteryLevelBroadcastReceiver>,
        Metacode<BatteryLevelBroadcastReceiver> {

    public Class<BatteryLevelBroadcastReceiver> getMasterClass() {
        return BatteryLevelBroadcastReceiver.class;
    }

    public void applyLogger(final BatteryLevelBroadcastReceiver master, final NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("BatteryLevelBroadcastReceiver");
    }

    /**
     * Only a scope assignable to ChinaAppScope is served, and the cast that follows depends on
     * that check. Any other scope leaves prefs unset.
     */
    public void inject(final MetaScope<?> metaScope, final BatteryLevelBroadcastReceiver master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl metaScopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.prefs = metaScopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because the receiver has no static fields to inject.
     */
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
