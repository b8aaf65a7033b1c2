/*
 * Gives each TipsAdapter its logger, fetched from the provider under the fixed name "TipsAdapter".
 * The adapter's selection callbacks use this logger, so it must be set before any tap.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class TipsAdapter_Metacode implements Metacode<TipsAdapter>, LogMetacode<TipsAdapter> {

	@Override
	public Class<TipsAdapter> getMasterClass() {
		return TipsAdapter.class;
	}

	@Override
	public void applyLogger(final TipsAdapter master, final NamedLoggerProvider<?> loggerProvider) {
		master.logger = (Logger) loggerProvider.get("TipsAdapter");
	}
}
