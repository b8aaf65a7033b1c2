/*
 * Fills the injectable fields of a ChangeProfilePasswordAction from a dependency scope. When the
 * scope is a ChinaAppScope, the shared preferences and the encrypted preferences provider are
 * taken from that scope's producers and assigned directly to the action's protected fields. Any
 * other scope leaves both fields untouched.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChangeProfilePasswordAction_Metacode implements Metacode<ChangeProfilePasswordAction>, InjectMetacode<ChangeProfilePasswordAction> {
    @Override
    public Class<ChangeProfilePasswordAction> getMasterClass() {
        return ChangeProfilePasswordAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ChangeProfilePasswordAction master) {
        // With a scope of any other kind both fields stay null, and execute then fails when it
        // reaches the encrypted-preferences write after an OK response.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl ms = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = ms.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider = ms.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) { }
}
