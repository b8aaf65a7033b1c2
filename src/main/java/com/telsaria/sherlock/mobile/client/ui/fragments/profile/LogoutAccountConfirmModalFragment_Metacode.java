/*
 * Gives the logout confirmation fragment its logger, the only field it fills.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LogoutAccountConfirmModalFragment_Metacode implements Metacode<LogoutAccountConfirmModalFragment>,
                                                                   LogMetacode<LogoutAccountConfirmModalFragment> {

	@Override
	public Class<LogoutAccountConfirmModalFragment> getMasterClass() {
		return LogoutAccountConfirmModalFragment.class;
	}

	@Override
	public void applyLogger(LogoutAccountConfirmModalFragment master, NamedLoggerProvider<?> provider) {
		// The name passed is the fragment's simple class name.
		master.logger = (Logger) provider.get("LogoutAccountConfirmModalFragment");
	}
}
