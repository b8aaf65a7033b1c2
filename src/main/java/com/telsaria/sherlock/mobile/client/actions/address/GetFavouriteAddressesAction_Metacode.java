/*
 * Jeta injector for GetFavouriteAddressesAction that copies a DbManager and a Logger from the
 * application scope's producers into the action's protected fields, which execute uses to query
 * favourites.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetFavouriteAddressesAction_Metacode implements Metacode<GetFavouriteAddressesAction>, InjectMetacode<GetFavouriteAddressesAction> {

    @Override
    public Class<GetFavouriteAddressesAction> getMasterClass() {
        return GetFavouriteAddressesAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> metaScope, final GetFavouriteAddressesAction master) {
        // Any other scope type is ignored, leaving both fields null.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.logger = scope.com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The action has no static fields to inject, so nothing happens here.
     */
    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
