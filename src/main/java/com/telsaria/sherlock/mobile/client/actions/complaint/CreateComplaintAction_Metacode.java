/*
 * Supplies CreateComplaintAction's dbManager from a ChinaAppScope; the class has no static fields,
 * so injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.complaint;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateComplaintAction_Metacode implements Metacode<CreateComplaintAction>, InjectMetacode<CreateComplaintAction> {

    @Override
    public Class<CreateComplaintAction> getMasterClass() {
        return CreateComplaintAction.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, final CreateComplaintAction object) {
        // Any other scope leaves dbManager null, and CreateComplaintAction dereferences it when
        // the booking has a contact.
        if(scope.isAssignable(ChinaAppScope.class)) {
            object.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
