/*
 * Injects the Android Context into a LoadPhoneCountryCodesAction. The context field is set only
 * when the given scope is a ChinaAppScope; with any other scope it stays null. The action declares
 * no static members to inject.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadPhoneCountryCodesAction_Metacode implements Metacode<LoadPhoneCountryCodesAction>, InjectMetacode<LoadPhoneCountryCodesAction> {
    @Override
    public Class<LoadPhoneCountryCodesAction> getMasterClass() {
        return LoadPhoneCountryCodesAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final LoadPhoneCountryCodesAction master) {
        // Casting to the scope implementation is what gives access to its producer method; the
        // isAssignable check guards that cast.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl ms = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.context = ms.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) { }
}
