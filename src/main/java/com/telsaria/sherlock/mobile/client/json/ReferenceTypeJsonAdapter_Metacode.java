/*
 * Provides Jeta injection for ReferenceTypeJsonAdapter, which has a single injected field and no
 * static state.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReferenceTypeJsonAdapter_Metacode implements Metacode<ReferenceTypeJsonAdapter>, InjectMetacode<ReferenceTypeJsonAdapter> {
    @Override
    public Class<ReferenceTypeJsonAdapter> getMasterClass() {
        return ReferenceTypeJsonAdapter.class;
    }

    public void inject(final MetaScope<?> scope, final ReferenceTypeJsonAdapter master) {
        // jsonManager is filled from the ChinaAppScope producer only for a scope assignable to
        // ChinaAppScope; other scopes leave it null on a fresh adapter, and the adapter needs it
        // to be a SherlockJsonManager.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
