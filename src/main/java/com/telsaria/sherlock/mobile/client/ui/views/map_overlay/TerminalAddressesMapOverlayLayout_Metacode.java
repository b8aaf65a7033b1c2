/*
 * Connects TerminalAddressesMapOverlayLayout to the jeta metacode: getMasterClass names the class
 * served, and applyLogger assigns its logger field from the provider.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class TerminalAddressesMapOverlayLayout_Metacode implements Metacode<TerminalAddressesMapOverlayLayout>, LogMetacode<TerminalAddressesMapOverlayLayout> {

	@Override
	public Class<TerminalAddressesMapOverlayLayout> getMasterClass() {
		return TerminalAddressesMapOverlayLayout.class;
	}

	/** Sets 'TerminalAddressesMapOverlayLayout.logger' */
	@Override
	public void applyLogger(TerminalAddressesMapOverlayLayout master, NamedLoggerProvider<?> provider) {
		// The logger name is a fixed literal, so renaming the class leaves it unchanged.
		master.logger = (Logger) provider.get("TerminalAddressesMapOverlayLayout");
	}
}
