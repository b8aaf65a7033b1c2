/*
 * Injection helper for GetAvailablePaymentTypeAction. inject sets the action's dbManager field
 * from the DbManager producer of a ChinaAppScope and does nothing for any other scope.
 * getMasterClass ties the helper to the action class, and injectStatic is empty because nothing
 * static is injected.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetAvailablePaymentTypeAction_Metacode implements Metacode<GetAvailablePaymentTypeAction>,
        InjectMetacode<GetAvailablePaymentTypeAction> {
    @Override
    public Class<GetAvailablePaymentTypeAction> getMasterClass() {
        return GetAvailablePaymentTypeAction.class;
    }

    @Override
	public void inject(final MetaScope<?> scope, final GetAvailablePaymentTypeAction master) {
		if (scope.isAssignable(ChinaAppScope.class))
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
