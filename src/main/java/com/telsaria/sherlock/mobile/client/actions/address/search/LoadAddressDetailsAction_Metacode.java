/*
 * Sets the logger field of LoadAddressDetailsAction from a named logger provider, and reports
 * which class it serves.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Metacode for {@link LoadAddressDetailsAction}
 */
public class LoadAddressDetailsAction_Metacode implements Metacode<LoadAddressDetailsAction>, LogMetacode<LoadAddressDetailsAction> {
	@Override
	public Class<LoadAddressDetailsAction> getMasterClass() {
		return LoadAddressDetailsAction.class;
	}

	@Override
	public void applyLogger(LoadAddressDetailsAction master, NamedLoggerProvider<?> provider) {
		// The logger is requested under the class's simple name and cast to the project Logger
		// type.
		master.logger = (Logger) provider.get("LoadAddressDetailsAction");
	}

}
