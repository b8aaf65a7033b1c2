/*
 * Supplies Jeta injection for PayPalAccountTypeJsonAdapter: it fills jsonManager from the
 * ChinaAppScope producer and has nothing static to inject.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class PayPalAccountTypeJsonAdapter_Metacode implements Metacode<PayPalAccountTypeJsonAdapter>, InjectMetacode<PayPalAccountTypeJsonAdapter> {
    @Override
    public Class<PayPalAccountTypeJsonAdapter> getMasterClass() {
        return PayPalAccountTypeJsonAdapter.class;
    }

    public void inject(final MetaScope<?> scope, final PayPalAccountTypeJsonAdapter master) {
        // Only a scope assignable to ChinaAppScope can supply the manager; for any other scope
        // jsonManager is left untouched, which is null on a new adapter.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
