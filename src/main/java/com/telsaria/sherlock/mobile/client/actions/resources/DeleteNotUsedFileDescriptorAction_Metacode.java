/*
 * Fills in the injected fields of DeleteNotUsedFileDescriptorAction. applyLogger supplies a logger
 * named after the action. inject supplies the DbManager, but only when the scope is a
 * ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DeleteNotUsedFileDescriptorAction_Metacode implements Metacode<DeleteNotUsedFileDescriptorAction>, LogMetacode<DeleteNotUsedFileDescriptorAction>, InjectMetacode<DeleteNotUsedFileDescriptorAction> {
	
	@Override
	public Class<DeleteNotUsedFileDescriptorAction> getMasterClass() {
		return DeleteNotUsedFileDescriptorAction.class;
	}
	
	@Override
	public void applyLogger(DeleteNotUsedFileDescriptorAction master, NamedLoggerProvider<?> provider) {
		// The provider is asked for a logger under the action's simple class name.
		master.logger = (Logger) provider.get("DeleteNotUsedFileDescriptorAction");
	}
	
	@Override
	public void inject(final MetaScope<?> scope, final DeleteNotUsedFileDescriptorAction master) {
		// For any other scope dbManager stays null, and execute would then fail on its first
		// database call.
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * The action has no static fields to inject.
	 */
	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
