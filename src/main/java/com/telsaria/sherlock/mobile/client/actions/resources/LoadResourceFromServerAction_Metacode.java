/*
 * Gives LoadResourceFromServerAction a logger named after the action. That logger reports download
 * success or failure.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoadResourceFromServerAction_Metacode implements Metacode<LoadResourceFromServerAction>, LogMetacode<LoadResourceFromServerAction> {
	
	@Override
	public Class<LoadResourceFromServerAction> getMasterClass() {
		return LoadResourceFromServerAction.class;
	}
	
	@Override
	public void applyLogger(LoadResourceFromServerAction master, NamedLoggerProvider<?> provider) {
		// The provider is keyed by the action's simple class name.
		master.logger = (Logger) provider.get("LoadResourceFromServerAction");
	}
}
