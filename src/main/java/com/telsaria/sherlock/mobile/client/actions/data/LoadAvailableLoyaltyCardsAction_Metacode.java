/*
 * Injects the DbManager into a LoadAvailableLoyaltyCardsAction from an application scope. inject
 * checks the scope type first, and only then casts the scope and takes the instance from its
 * DbManager producer. Any other scope leaves the field unchanged. injectStatic has nothing to set.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailableLoyaltyCardsAction_Metacode implements Metacode<LoadAvailableLoyaltyCardsAction>,
		InjectMetacode<LoadAvailableLoyaltyCardsAction> {
	@Override
	public Class<LoadAvailableLoyaltyCardsAction> getMasterClass() {
		return LoadAvailableLoyaltyCardsAction.class;
	}

	@Override
	public void inject(final MetaScope<?> scope, final LoadAvailableLoyaltyCardsAction master) {
		// The cast below relies on this check; without it a foreign scope would throw
		// ClassCastException.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> targetScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.dbManager = targetScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {

	}
}
