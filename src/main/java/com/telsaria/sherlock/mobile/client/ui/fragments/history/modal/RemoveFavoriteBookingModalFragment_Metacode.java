/*
 * Fills RemoveFavoriteBookingModalFragment's logger field with a Logger fetched from the provider
 * under that class's simple name.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RemoveFavoriteBookingModalFragment_Metacode implements Metacode<RemoveFavoriteBookingModalFragment>, LogMetacode<RemoveFavoriteBookingModalFragment> {

    @Override
    public Class<RemoveFavoriteBookingModalFragment> getMasterClass() {
        return RemoveFavoriteBookingModalFragment.class;
    }

    @Override
    public void applyLogger(RemoveFavoriteBookingModalFragment _master, NamedLoggerProvider<?> provider) {
        _master.logger = (Logger) provider.get("RemoveFavoriteBookingModalFragment");
    }
}
