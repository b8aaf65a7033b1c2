/*
 * Supplies LoadSherbookApiKeysAction with its logger, named after the class, and with the
 * preferences provider and ConnectivityManager taken from the ChinaAppScope producers. It assigns
 * the action's protected fields directly, which works because both classes share a package.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoadSherbookApiKeysAction_Metacode implements Metacode<LoadSherbookApiKeysAction>,
                                                           LogMetacode<LoadSherbookApiKeysAction>,
                                                           InjectMetacode<LoadSherbookApiKeysAction> {
    @Override
    public Class<LoadSherbookApiKeysAction> getMasterClass() {
        return LoadSherbookApiKeysAction.class;
    }

    @Override
    public void applyLogger(LoadSherbookApiKeysAction master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger)loggerProvider.get("LoadSherbookApiKeysAction");
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final LoadSherbookApiKeysAction master) {
        // Only a scope assignable to ChinaAppScope fills the two fields. With any other scope both
        // stay null, and execute fails when it first uses them.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> internalScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            master.encryptedPrefsProvider = internalScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            master.connectivityManager = internalScope.android_net_ConnectivityManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Left empty because the action declares no static fields to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> metaScope) {

    }
}
