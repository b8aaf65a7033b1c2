/*
 * Injects the dbManager field of a BaseBookingDetailsAction from the application scope. inject
 * assigns it only when the scope is assignable to ChinaAppScope, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseBookingDetailsAction_Metacode implements Metacode<BaseBookingDetailsAction>, InjectMetacode<BaseBookingDetailsAction> {
    @Override
    public Class<BaseBookingDetailsAction> getMasterClass() { return BaseBookingDetailsAction.class; }


    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    @Override
    public void inject(final MetaScope<?> scope, final BaseBookingDetailsAction master) {
        // For any other scope the field is left as it was, so actions built in that scope run with
        // no dbManager.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;

            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
