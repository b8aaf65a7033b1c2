/*
 * Gives a PayPalRedirectActivity its logger, taken from the named provider under the name
 * PayPalRedirectActivity and cast to Logger.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PayPalRedirectActivity_Metacode
		implements Metacode<PayPalRedirectActivity>, LogMetacode<PayPalRedirectActivity> {

	@Override
	public Class<PayPalRedirectActivity> getMasterClass() {
		return PayPalRedirectActivity.class;
	}

	@Override
	public void applyLogger(PayPalRedirectActivity master, NamedLoggerProvider<?> namedLoggerProvider) {
		master.logger = (Logger)namedLoggerProvider.get("PayPalRedirectActivity");
	}

}
