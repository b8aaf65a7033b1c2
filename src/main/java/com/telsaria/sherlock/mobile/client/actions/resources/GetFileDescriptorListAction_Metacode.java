/*
 * Injects the DbManager into GetFileDescriptorListAction when the scope is a ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetFileDescriptorListAction_Metacode implements Metacode<GetFileDescriptorListAction>, InjectMetacode<GetFileDescriptorListAction> {
	
	@Override
	public Class<GetFileDescriptorListAction> getMasterClass() {
		return GetFileDescriptorListAction.class;
	}
	
	@Override
	public void inject(final MetaScope<?> scope, final GetFileDescriptorListAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			// Outside ChinaAppScope the field stays null. The action's query would then throw
			// NullPointerException.
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * There are no static fields to inject.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
