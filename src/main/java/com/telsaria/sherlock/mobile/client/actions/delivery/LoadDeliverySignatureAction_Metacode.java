/*
 * Supplies the logger for LoadDeliverySignatureAction: when applyLogger is called with a named
 * logger provider, it fetches the logger named "LoadDeliverySignatureAction", casts it to Logger
 * and stores it in the action's protected logger field.
 */
package com.telsaria.sherlock.mobile.client.actions.delivery;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoadDeliverySignatureAction_Metacode implements Metacode<LoadDeliverySignatureAction>, LogMetacode<LoadDeliverySignatureAction> {

	@Override
	public Class<LoadDeliverySignatureAction> getMasterClass() {
		return LoadDeliverySignatureAction.class;
	}

	@Override
	public void applyLogger(LoadDeliverySignatureAction master, NamedLoggerProvider<?> loggerFactory) {
		master.logger = (Logger) loggerFactory.get("LoadDeliverySignatureAction");
	}

}
