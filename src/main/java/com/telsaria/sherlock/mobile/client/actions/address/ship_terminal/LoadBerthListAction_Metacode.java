/*
 * Wires LoadBerthListAction. When the scope is the app scope, it sets the database manager and
 * shared preferences from that scope's producers. No logger is injected.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Metacode for {@link LoadBerthListAction}
 */
public class LoadBerthListAction_Metacode implements Metacode<LoadBerthListAction>, InjectMetacode<LoadBerthListAction> {
	@Override
	public Class<LoadBerthListAction> getMasterClass() {
		return LoadBerthListAction.class;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void inject(final MetaScope<?> scope, final LoadBerthListAction master) {
		// Outside the app scope both fields stay null, and execute would then fail on prefs.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> sc = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.dbManager = sc.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = sc.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * There are no static fields to inject.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) {

	}
}
