/*
 * Gives a LostPropertyAdapter its logger by asking the provider for one named after the adapter
 * and writing it into the adapter's logger field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LostPropertyAdapter_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter>,LogMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter> {
	public Class<com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter> getMasterClass() { return com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter.class; }

	public void applyLogger(com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property.LostPropertyAdapter master, NamedLoggerProvider<?> loggerProvider) {
		// The remove-button handler logs through this field, so it must be set before a remove
		// click happens.
		master.logger = (Logger) loggerProvider.get("LostPropertyAdapter");
	}
}
