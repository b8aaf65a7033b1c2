/*
 * Wires the add-payment-method modal to the Jeta metacode runtime. It names the class it serves,
 * gives that class's logger field a logger named after the class, and copies customerType to and
 * from a Bundle. The save and restore methods use the same key, so a value saved by one is read
 * back by the other.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AddProfilePaymentMethodModalFragment_Metacode implements Metacode<AddProfilePaymentMethodModalFragment>, LogMetacode<AddProfilePaymentMethodModalFragment>, RetainMetacode<AddProfilePaymentMethodModalFragment> {
	@Override
	public Class<AddProfilePaymentMethodModalFragment> getMasterClass() {
		return AddProfilePaymentMethodModalFragment.class;
	}

	@Override
	public void applyLogger(AddProfilePaymentMethodModalFragment master, NamedLoggerProvider<?> namedLoggerProvider) {
		// The cast assumes the provider hands back a com.telsaria.china.log.Logger; any other type
		// throws ClassCastException.
		master.logger = (Logger) namedLoggerProvider.get("AddProfilePaymentMethodModalFragment");
	}

	@Override
	public void applySaveRetains(AddProfilePaymentMethodModalFragment master, Bundle outBundle) {
		outBundle.putSerializable("AddProfilePaymentMethodModalFragment_customerType", master.customerType);
	}

	@Override
	public void applyRestoreRetains(AddProfilePaymentMethodModalFragment master, Bundle inBundle) {
		// getSerializable returns null if the key is missing, which leaves customerType null. The
		// toolbar and item tint then fall back to the corporate color.
		master.customerType = (CustomerType) inBundle.getSerializable("AddProfilePaymentMethodModalFragment_customerType");
	}
}
