/*
 * Gives the base booking dialog its logger and keeps its bookingDetails across state saves through
 * the Metacode interfaces. applyLogger names the logger with a fixed string. The save and restore
 * methods share one Bundle key, so changing the key on only one side makes the restore return
 * null.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseBookingConfirmModalFragment_Metacode implements Metacode<BaseBookingConfirmModalFragment>, LogMetacode<BaseBookingConfirmModalFragment>, RetainMetacode<BaseBookingConfirmModalFragment> {

	@Override
	public Class<BaseBookingConfirmModalFragment> getMasterClass() {
		return BaseBookingConfirmModalFragment.class;
	}

	@Override
	public void applyLogger(BaseBookingConfirmModalFragment master, NamedLoggerProvider<?> loggerProvider) {
		master.logger = (Logger) loggerProvider.get("BaseBookingConfirmModalFragment");
	}

	@Override
	public void applySaveRetains(BaseBookingConfirmModalFragment master, Bundle retains) {
		retains.putSerializable("BaseBookingConfirmModalFragment_bookingDetails", master.bookingDetails);
	}

	@Override
	public void applyRestoreRetains(BaseBookingConfirmModalFragment master, Bundle retains) {
		// A Bundle with no entry for this key yields null, which leaves bookingDetails null.
		master.bookingDetails = (BookingDetails) retains.getSerializable("BaseBookingConfirmModalFragment_bookingDetails");
	}
}
