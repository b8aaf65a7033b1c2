/*
 * Fills the jsonManager field of a VoucherTypeJsonAdapter from a Jeta meta scope. inject first
 * checks that the scope can stand for ChinaAppScope, then casts it to that scope's MetaScopeImpl
 * and takes the instance from its JsonManager producer; static injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.json;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * @see com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter
 *
 */
public class VoucherTypeJsonAdapter_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter>, InjectMetacode<com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter> {

    public Class<com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter.class;
    }

    public void inject(final MetaScope<?> scope, final com.telsaria.sherlock.mobile.client.json.VoucherTypeJsonAdapter master) {
        // Any other scope leaves the field untouched, and the cast below relies on this check
        // having passed.
        if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            master.jsonManager=
                ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {}

}
