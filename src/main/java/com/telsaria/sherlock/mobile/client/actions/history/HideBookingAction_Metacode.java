/*
 * Sets HideBookingAction.dbManager from the ChinaAppScope producer when the given scope is
 * assignable to ChinaAppScope; otherwise the field is left as is.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HideBookingAction_Metacode implements Metacode<HideBookingAction>, InjectMetacode<HideBookingAction> {
    @Override
    public Class<HideBookingAction> getMasterClass() {
        return HideBookingAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final HideBookingAction master) {
        // HideBookingAction uses dbManager only after an OK server reply, so a missing injection
        // shows up only then.
        if (scope.isAssignable(ChinaAppScope.class))
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // nothing to do here
    }
}
