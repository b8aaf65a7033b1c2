/*
 * Jeta injector for BaseGetAddressListAction that copies a DbManager and a Logger from the
 * application scope's producers into the action's protected fields, which execute needs before it
 * runs.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseGetAddressListAction_Metacode implements Metacode<BaseGetAddressListAction>, InjectMetacode<BaseGetAddressListAction> {

    @Override
    public Class<BaseGetAddressListAction> getMasterClass() {
        return BaseGetAddressListAction.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> metaScope, final BaseGetAddressListAction master) {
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
