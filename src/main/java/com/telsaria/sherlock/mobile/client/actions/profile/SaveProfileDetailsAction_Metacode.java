/*
 * Supplies a SaveProfileDetailsAction with the encrypted preferences provider and the plain
 * preferences from the application scope, through the Jeta inject interface. Both fields are set
 * only when the scope is assignable to ChinaAppScope; otherwise they keep their previous values.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveProfileDetailsAction_Metacode implements Metacode<SaveProfileDetailsAction>, InjectMetacode<SaveProfileDetailsAction> {

    @Override
    public Class<SaveProfileDetailsAction> getMasterClass() {
        return SaveProfileDetailsAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final SaveProfileDetailsAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast depends on the isAssignable check just above.
            ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.encryptedPrefsProvider = metaScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer()
                    .getInstance();
            master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }
}
