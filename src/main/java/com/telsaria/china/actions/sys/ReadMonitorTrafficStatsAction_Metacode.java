/*
 * Gives ReadMonitorTrafficStatsAction its logger and does nothing else.
 */
package com.telsaria.china.actions.sys;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ReadMonitorTrafficStatsAction_Metacode implements Metacode<ReadMonitorTrafficStatsAction>, LogMetacode<ReadMonitorTrafficStatsAction> {

	@Override
	public Class<ReadMonitorTrafficStatsAction> getMasterClass() {
		return ReadMonitorTrafficStatsAction.class;
	}

	@Override
	public void applyLogger(ReadMonitorTrafficStatsAction master, NamedLoggerProvider<?> loggerProvider) {
		// The provider is asked for a logger named after the class.
		master.logger = (Logger) loggerProvider.get("ReadMonitorTrafficStatsAction");
	}

}
