/*
 * Supplies a LoadAvailableServiceListAction with its named logger and its DbManager. applyLogger
 * sets the logger unconditionally, taking it from the provider under the fixed name
 * LoadAvailableServiceListAction. inject sets dbManager only when the scope is assignable to
 * ChinaAppScope. The two fields are filled by separate calls, so both have to run before execute
 * uses them. injectStatic is empty.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoadAvailableServiceListAction_Metacode implements Metacode<LoadAvailableServiceListAction>,
		LogMetacode<LoadAvailableServiceListAction>, InjectMetacode<LoadAvailableServiceListAction> {
	@Override
	public Class<LoadAvailableServiceListAction> getMasterClass() {
		return LoadAvailableServiceListAction.class;
	}

	@Override
	public void applyLogger(LoadAvailableServiceListAction master, NamedLoggerProvider<?> logMetaProvider) {
		// The cast throws ClassCastException if the provider returns a logger of another type.
		master.logger = (Logger) logMetaProvider.get("LoadAvailableServiceListAction");
	}

	@Override
	public void inject(final MetaScope<?> scope, final LoadAvailableServiceListAction master) {
		// For any other scope dbManager stays unset, and execute would then fail on its first
		// database call.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> targetScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.dbManager
					= targetScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {

	}
}
