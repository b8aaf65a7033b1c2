/*
 * Sets the adapter's SharedPreferences and Application fields from the scope's producers when
 * given a scope assignable to ChinaAppScope, and leaves both fields untouched for any other scope.
 * getMasterClass ties this injector to ProfilePaymentsBaseAdapter, and injectStatic has nothing to
 * inject.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfilePaymentsBaseAdapter_Metacode implements Metacode<ProfilePaymentsBaseAdapter>,
        InjectMetacode<ProfilePaymentsBaseAdapter> {
    public ProfilePaymentsBaseAdapter_Metacode() {
    }

    public Class<ProfilePaymentsBaseAdapter> getMasterClass() {
        return ProfilePaymentsBaseAdapter.class;
    }

    public void inject(final MetaScope<?> metaScope, final ProfilePaymentsBaseAdapter object) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> rs = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;


            object.prefs = rs.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            object.context = rs.android_app_Application_ChinaAppScope_MetaProducer().getInstance();

        }
    }

    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
