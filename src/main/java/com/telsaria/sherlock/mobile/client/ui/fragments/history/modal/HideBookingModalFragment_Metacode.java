/*
 * Fills HideBookingModalFragment's logger field with a Logger fetched from the provider under that
 * class's simple name.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class HideBookingModalFragment_Metacode implements Metacode<HideBookingModalFragment>, LogMetacode<HideBookingModalFragment> {

    @Override
    public Class<HideBookingModalFragment> getMasterClass() {
        return HideBookingModalFragment.class;
    }

    @Override
    public void applyLogger(HideBookingModalFragment _master, NamedLoggerProvider<?> provider) {
        _master.logger = (Logger) provider.get("HideBookingModalFragment");
    }
}
