/*
 * Supplies a DeleteAirportHierarchyAction with what it needs through the Jeta metacode interfaces.
 * It reports the class it serves and hands the action a logger looked up by name. When the scope
 * is a ChinaAppScope, it also sets the action's database manager and settings from that scope's
 * producers.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.log.Logger;

public class DeleteAirportHierarchyAction_Metacode implements org.brooth.jeta.Metacode<com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction>,
        org.brooth.jeta.log.LogMetacode<com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction>,
        org.brooth.jeta.inject.InjectMetacode<com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction> {

	 @Override
	 public Class<DeleteAirportHierarchyAction> getMasterClass() {
		 return DeleteAirportHierarchyAction.class;
	}
	 
     @Override
     public void applyLogger(DeleteAirportHierarchyAction master, org.brooth.jeta.log.NamedLoggerProvider<?> provider) {
        // The logger is looked up under the plain class name string, and the provider's result is
        // cast to the framework Logger type that the field declares.
        master.logger = (Logger) provider.get("DeleteAirportHierarchyAction");
     }
     
     @Override
     public void inject(final org.brooth.jeta.inject.MetaScope<?> metaScope, final DeleteAirportHierarchyAction master) {
		// For any scope not assignable to ChinaAppScope nothing is set here, so dbManager and
		// prefs keep whatever value they already had.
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
