/*
 * Fills the injected fields of a ChangeServerUrlAction from a Jeta MetaScope. inject sets
 * dbManager and prefs from the scope's producers, and getMasterClass names the type this code
 * serves. injectStatic is empty because the class has no static injected fields.
 */
package com.telsaria.sherlock.mobile.client.actions;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChangeServerUrlAction_Metacode implements Metacode<ChangeServerUrlAction>, InjectMetacode<ChangeServerUrlAction> {
    public Class<ChangeServerUrlAction> getMasterClass() {
        return ChangeServerUrlAction.class;
    }

    @SuppressWarnings("unchecked")
    public void inject(final MetaScope<?> scope, final ChangeServerUrlAction master) {
        // Only a scope assignable to ChinaAppScope supplies values; any other scope leaves both
        // fields as they were, which is null on a fresh instance.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
