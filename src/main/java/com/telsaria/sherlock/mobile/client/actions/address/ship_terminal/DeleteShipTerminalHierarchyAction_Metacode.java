/*
 * Wires DeleteShipTerminalHierarchyAction. It sets a named logger and, when the scope is the app
 * scope, the database manager and shared preferences taken from that scope's producers. The action
 * needs these fields before it runs.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Metacode for {@link DeleteShipTerminalHierarchyAction}
 */
public class DeleteShipTerminalHierarchyAction_Metacode implements Metacode<DeleteShipTerminalHierarchyAction>, LogMetacode<DeleteShipTerminalHierarchyAction>, InjectMetacode<DeleteShipTerminalHierarchyAction> {
	@Override
	public Class<DeleteShipTerminalHierarchyAction> getMasterClass() {
		return DeleteShipTerminalHierarchyAction.class;
	}

	@Override
	public void applyLogger(DeleteShipTerminalHierarchyAction master, NamedLoggerProvider<?> provider) {
		// The logger is named after the action class.
		master.logger = (Logger) provider.get("DeleteShipTerminalHierarchyAction");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void inject(final MetaScope<?> scope, final DeleteShipTerminalHierarchyAction master) {
		// For any other scope nothing is set and dbManager and prefs stay null.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> sc = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.dbManager = sc.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = sc.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * The action has no static fields to inject.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) {

	}
}
