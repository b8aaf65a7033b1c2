/*
 * Fills the dbManager field of a CompleteAccountCreationAction from a meta scope. injectStatic
 * does nothing, because the action has no static fields to fill.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CompleteAccountCreationAction_Metacode
        implements Metacode<CompleteAccountCreationAction>, InjectMetacode<CompleteAccountCreationAction> {

    @Override
    public Class<CompleteAccountCreationAction> getMasterClass() { return CompleteAccountCreationAction.class; }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, CompleteAccountCreationAction master) {
        // Only a ChinaAppScope supplies the DbManager; for any other scope the field is left as it
        // was. The cast assumes such a scope is a ChinaAppScope_Metacode.MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }
}
