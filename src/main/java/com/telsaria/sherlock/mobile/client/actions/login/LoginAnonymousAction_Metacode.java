/*
 * Jeta injector for LoginAnonymousAction. When the scope is assignable to ChinaAppScope, inject
 * sets prefs from that scope's SharedPreferences producer; execute needs prefs to record the
 * anonymous login. injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginAnonymousAction_Metacode implements Metacode<LoginAnonymousAction>, InjectMetacode<LoginAnonymousAction> {

    @Override
    public Class<LoginAnonymousAction> getMasterClass() {
        return LoginAnonymousAction.class;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public void inject(final MetaScope<?> scope, final LoginAnonymousAction master) {
        if(scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            master.prefs = appScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
