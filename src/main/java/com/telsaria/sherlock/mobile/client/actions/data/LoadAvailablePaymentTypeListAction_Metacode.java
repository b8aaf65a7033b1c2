/*
 * Fills the SharedPreferences and DbManager fields of a LoadAvailablePaymentTypeListAction from an
 * application scope. Both are set only when the scope is assignable to ChinaAppScope; the scope is
 * then cast to that scope's implementation to reach the producers. With another scope both fields
 * stay as they were, and injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailablePaymentTypeListAction_Metacode implements Metacode<LoadAvailablePaymentTypeListAction>,
		InjectMetacode<LoadAvailablePaymentTypeListAction> {
	@Override
	public Class<LoadAvailablePaymentTypeListAction> getMasterClass() {
		return LoadAvailablePaymentTypeListAction.class;
	}

	@Override
	public void inject(final MetaScope<?> scope, final LoadAvailablePaymentTypeListAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> targetScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.prefs
					= targetScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.dbManager
					= targetScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {

	}
}
