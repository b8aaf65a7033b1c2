/*
 * Jeta injector for LoginAction. When the scope is assignable to ChinaAppScope, inject sets the
 * plain SharedPreferences and the EncryptedSharedPreferencesProvider from that scope's producers.
 * Otherwise both stay null, and execute fails on the provider. Only these two fields are set here;
 * injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginAction_Metacode implements Metacode<LoginAction>, InjectMetacode<LoginAction> {

    @Override
    public Class<LoginAction> getMasterClass() {
        return LoginAction.class;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public void inject(final MetaScope<?> scope, final LoginAction master) {
        if(scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            master.prefs = appScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider = appScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
