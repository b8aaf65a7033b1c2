/*
 * Fills the two static fields of ProfileUtils, the encrypted preferences provider and the action
 * executor, from the producers of a ChinaAppScope. Any other scope leaves both fields as they
 * were, and ProfileUtils methods would then read null fields.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfileUtils_Metacode
        implements Metacode<ProfileUtils>, InjectMetacode<ProfileUtils> {

    @Override
    public Class<ProfileUtils> getMasterClass() {
        return ProfileUtils.class;
    }

    /**
     * Does nothing, since ProfileUtils has no instance fields to inject.
     */
    @Override
    public void inject(
            final MetaScope<?> scope,
            final ProfileUtils master) {
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            ProfileUtils.encryptedPrefsProvider = impl.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            ProfileUtils.actionExecutor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

}
