/*
 * Jeta injection hooks for AppUtils: injectStatic copies the activity class produced by the client
 * app scope into AppUtils.baseActionActivityClass, and instance injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AppUtils_Metacode implements Metacode<AppUtils>, InjectMetacode<AppUtils> {
    @Override
    public Class<AppUtils> getMasterClass() {
        return AppUtils.class;
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

        // Scopes that are not ClientAppScope leave the field unchanged, which stays null if it was
        // never set.
        if (scope.isAssignable(ClientAppScope.class)) {
            AppUtils.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl)scope)
                    .com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void inject(final MetaScope<?> scope, final AppUtils master) {

    }
}
