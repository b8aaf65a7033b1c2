/*
 * Injects GetRecentAddressListAction's dbManager from a ChinaAppScope; other scopes leave it
 * unset, and execute reads it first thing.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetRecentAddressListAction_Metacode
		implements Metacode<GetRecentAddressListAction>, InjectMetacode<GetRecentAddressListAction> {
	@Override
	public Class<GetRecentAddressListAction> getMasterClass() {
		return clazz;
	}

	private static Class<GetRecentAddressListAction> clazz = GetRecentAddressListAction.class;

	@Override
	public void inject(final MetaScope<?> scope, final GetRecentAddressListAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope)
					.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * The action has no static fields, so nothing is injected here.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) { }
}
