/*
 * Fills the dbManager field of a DeletePayPalAccountAction from the application meta scope; static
 * injection has nothing to do.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeletePayPalAccountAction_Metacode
        implements Metacode<DeletePayPalAccountAction>, InjectMetacode<DeletePayPalAccountAction> {

    @Override
    public Class<DeletePayPalAccountAction> getMasterClass() { return DeletePayPalAccountAction.class; }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, DeletePayPalAccountAction master) {
        // A scope not assignable to ChinaAppScope leaves dbManager unset. The cast requires a
        // ChinaAppScope to be a ChinaAppScope_Metacode.MetaScopeImpl, or it throws
        // ClassCastException.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }
}
