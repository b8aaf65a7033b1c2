/*
 * Injection helper for GetAvailableVouchersAction. inject sets the action's dbManager field from
 * the DbManager producer of a ChinaAppScope and does nothing for any other scope. getMasterClass
 * ties the helper to the action class, and injectStatic is empty because nothing static is
 * injected.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetAvailableVouchersAction_Metacode implements Metacode<GetAvailableVouchersAction>,
        InjectMetacode<GetAvailableVouchersAction> {
    @Override
    public Class<GetAvailableVouchersAction> getMasterClass() {
        return GetAvailableVouchersAction.class;
    }

    @Override
	public void inject(final MetaScope<?> scope, final GetAvailableVouchersAction master) {
		if (scope.isAssignable(ChinaAppScope.class))
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
