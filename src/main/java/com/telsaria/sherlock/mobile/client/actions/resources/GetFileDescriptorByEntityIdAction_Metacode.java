/*
 * Injects the DbManager into GetFileDescriptorByEntityIdAction when the scope is a ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetFileDescriptorByEntityIdAction_Metacode implements Metacode<GetFileDescriptorByEntityIdAction>, InjectMetacode<GetFileDescriptorByEntityIdAction> {
	
	@Override
	public Class<GetFileDescriptorByEntityIdAction> getMasterClass() {
		return GetFileDescriptorByEntityIdAction.class;
	}
	
	@Override
	public void inject(final MetaScope<?> scope, final GetFileDescriptorByEntityIdAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			// The scope is cast to the generated ChinaAppScope implementation to reach its
			// DbManager producer. The isAssignable check above guards that cast.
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
