/*
 * Injects the DbManager into a LoadAvailableVouchersAction from an application scope. inject acts
 * only when the scope is assignable to ChinaAppScope, casting it to reach the DbManager producer.
 * Other scopes leave the field as it was, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailableVouchersAction_Metacode implements Metacode<LoadAvailableVouchersAction>,
		InjectMetacode<LoadAvailableVouchersAction> {
	@Override
	public Class<LoadAvailableVouchersAction> getMasterClass() {
		return LoadAvailableVouchersAction.class;
	}

	@Override
	public void inject(final MetaScope<?> scope, final LoadAvailableVouchersAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> targetScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			// execute uses this field for its first delete, so it must be set before the action
			// runs.
			master.dbManager = targetScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {

	}
}
