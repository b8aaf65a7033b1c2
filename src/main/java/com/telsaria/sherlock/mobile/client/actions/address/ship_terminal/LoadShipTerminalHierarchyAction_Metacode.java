/*
 * Wires LoadShipTerminalHierarchyAction. When the scope is the app scope, it sets shared
 * preferences and the database manager from that scope's producers. No logger is injected.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Metacode for {@link LoadShipTerminalHierarchyAction}
 */
public class LoadShipTerminalHierarchyAction_Metacode implements Metacode<LoadShipTerminalHierarchyAction>, InjectMetacode<LoadShipTerminalHierarchyAction> {
	@Override
	public Class<LoadShipTerminalHierarchyAction> getMasterClass() {
		return LoadShipTerminalHierarchyAction.class;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void inject(final MetaScope<?> scope, final LoadShipTerminalHierarchyAction master) {
		// Any other scope leaves prefs and dbManager null, and the action reads prefs first thing.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> sc = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.prefs = sc.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.dbManager = sc.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * There are no static fields to inject.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) {

	}
}
