/*
 * Supplies FavoriteAddressesListAdapter with its Resources when the adapter is injected.
 * injectStatic does nothing. inject assigns the field only when the scope is a ChinaAppScope;
 * under any other scope resources stays unset and header binding in the adapter fails.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class FavoriteAddressesListAdapter_Metacode implements Metacode<FavoriteAddressesListAdapter>, InjectMetacode<FavoriteAddressesListAdapter> {
    @Override
    public Class<FavoriteAddressesListAdapter> getMasterClass() {
        return FavoriteAddressesListAdapter.class;
    }

    @Override
    public void injectStatic(MetaScope<?> p) {
    }

    @Override
    public void inject(MetaScope<?> p, final FavoriteAddressesListAdapter master) {
        if (p.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) p;
            master.resources = scope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
