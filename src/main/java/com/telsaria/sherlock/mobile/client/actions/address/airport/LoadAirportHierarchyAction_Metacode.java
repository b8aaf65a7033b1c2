/*
 * Sets the database manager and shared preferences of a LoadAirportHierarchyAction from a
 * ChinaAppScope's producers, and reports to the Jeta framework the class it serves.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

public class LoadAirportHierarchyAction_Metacode
		implements org.brooth.jeta.Metacode<com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportHierarchyAction>,
		org.brooth.jeta.inject.InjectMetacode<com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportHierarchyAction> {

	@Override
	public Class<LoadAirportHierarchyAction> getMasterClass() {
		return LoadAirportHierarchyAction.class;
	}

	@Override
	public void inject(final org.brooth.jeta.inject.MetaScope<?> metaScope, final LoadAirportHierarchyAction master) {
		// Only a scope assignable to ChinaAppScope supplies values; for any other scope both
		// fields are left as they were.
		if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
			final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;

			master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * The action has no static injection points, so this does nothing.
	 */
	@Override
	public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> metaScope) {
	}

}
