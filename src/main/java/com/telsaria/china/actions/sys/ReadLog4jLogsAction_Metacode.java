/*
 * Fills ReadLog4jLogsAction's dependencies. It sets a logger named after the class from the given
 * provider. Under a ChinaAppScope it also sets prefs and timeProvider from that scope's producers,
 * and it has no static injection.
 */
package com.telsaria.china.actions.sys;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ReadLog4jLogsAction_Metacode implements Metacode<ReadLog4jLogsAction>, LogMetacode<ReadLog4jLogsAction>, InjectMetacode<ReadLog4jLogsAction> {

	@Override
	public Class<ReadLog4jLogsAction> getMasterClass() {
		return ReadLog4jLogsAction.class;
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {}

	@Override
	public void applyLogger(ReadLog4jLogsAction master, NamedLoggerProvider<?> loggerProvider) {
		// This logger is used only when closing a log file fails.
		master.logger = (Logger) loggerProvider.get("ReadLog4jLogsAction");
	}

	@Override
	public void inject(final MetaScope<?> scope, final ReadLog4jLogsAction master) {

		// Under any other scope, prefs keeps its initial null, and timeProvider is not set.
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
		}
	}

}
