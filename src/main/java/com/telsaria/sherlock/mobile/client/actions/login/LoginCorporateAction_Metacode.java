/*
 * Supplies the injection for LoginCorporateAction. When the scope is the app scope, it takes the
 * encrypted preferences provider produced there and assigns it to the action's field. Any other
 * scope leaves the field untouched, and static injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Jeta metacode that injects the encrypted preferences into LoginCorporateAction.
 */
public class LoginCorporateAction_Metacode implements Metacode<LoginCorporateAction>, InjectMetacode<LoginCorporateAction> {

    @Override
    public Class<LoginCorporateAction> getMasterClass() {
        return LoginCorporateAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final LoginCorporateAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The raw cast is allowed only because isAssignable checked the scope first.
            ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.encryptedPrefsProvider = appScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
