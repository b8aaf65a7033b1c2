/*
 * Sets the logger field of LoadW3WAddressDetailsAction from a named logger provider and reports
 * the class it serves.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoadW3WAddressDetailsAction_Metacode implements Metacode<LoadW3WAddressDetailsAction>, LogMetacode<LoadW3WAddressDetailsAction> {
	@Override
	public Class<LoadW3WAddressDetailsAction> getMasterClass() {
		return LoadW3WAddressDetailsAction.class;
	}

	@Override
	public void applyLogger(LoadW3WAddressDetailsAction master, NamedLoggerProvider<?> provider) {
		// The logger is looked up under the class's simple name.
		master.logger = (Logger) provider.get("LoadW3WAddressDetailsAction");
	}

}
