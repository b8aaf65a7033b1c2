/*
 * Supplies Jeta injection for ShortCreditCardTypeJsonAdapter: only jsonManager is set, and there
 * is nothing static to inject.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ShortCreditCardTypeJsonAdapter_Metacode implements Metacode<ShortCreditCardTypeJsonAdapter>, InjectMetacode<ShortCreditCardTypeJsonAdapter> {
    @Override
    public Class<ShortCreditCardTypeJsonAdapter> getMasterClass() {
        return ShortCreditCardTypeJsonAdapter.class;
    }

    public void inject(final MetaScope<?> scope, final ShortCreditCardTypeJsonAdapter master) {
        // The manager is taken from the ChinaAppScope producer only when the scope is assignable
        // to ChinaAppScope; otherwise jsonManager stays null on a fresh adapter.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
