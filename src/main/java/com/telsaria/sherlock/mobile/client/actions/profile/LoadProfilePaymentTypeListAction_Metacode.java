/*
 * Injects SharedPreferences into a LoadProfilePaymentTypeListAction. The prefs field is set from
 * the producer of a ChinaAppScope and left unset for any other scope, and there are no static
 * members to fill.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadProfilePaymentTypeListAction_Metacode implements Metacode<LoadProfilePaymentTypeListAction>, InjectMetacode<LoadProfilePaymentTypeListAction> {
    @Override
    public Class<LoadProfilePaymentTypeListAction> getMasterClass() {
        return LoadProfilePaymentTypeListAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final LoadProfilePaymentTypeListAction master) {
        // Without this assignment prefs stays null, and execute then fails as soon as it reads or
        // writes a stored default.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl ms = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = ms.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) { }
}
