/*
 * Injects EditFavouriteAddressAction's dbManager from a ChinaAppScope; a scope not assignable to
 * ChinaAppScope leaves the field untouched, so execute cannot save a successful edit.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class EditFavouriteAddressAction_Metacode
		implements Metacode<EditFavouriteAddressAction>, InjectMetacode<EditFavouriteAddressAction> {
	@Override
	public Class<EditFavouriteAddressAction> getMasterClass() {
		return clazz;
	}

	private static Class<EditFavouriteAddressAction> clazz = EditFavouriteAddressAction.class;

	@Override
	public void inject(final MetaScope<?> scope, final EditFavouriteAddressAction master) {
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
