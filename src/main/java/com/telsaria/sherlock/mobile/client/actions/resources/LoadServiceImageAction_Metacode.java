/*
 * Injects the Application and the DbManager into LoadServiceImageAction when the scope is a
 * ChinaAppScope. The action needs them for its files directory and for saving descriptors.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadServiceImageAction_Metacode implements Metacode<LoadServiceImageAction>, InjectMetacode<LoadServiceImageAction> {
	
	@Override
	public Class<LoadServiceImageAction> getMasterClass() {
		return LoadServiceImageAction.class;
	}
	
	@Override
	public void inject(final MetaScope<?> scope, final LoadServiceImageAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			// A single cast to the generated scope implementation serves both producers below.
			ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			// For scopes other than ChinaAppScope, both fields stay null and execute fails on its
			// first use of either.
			master.context = impl.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
			master.dbManager = impl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * There are no static fields to inject.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
