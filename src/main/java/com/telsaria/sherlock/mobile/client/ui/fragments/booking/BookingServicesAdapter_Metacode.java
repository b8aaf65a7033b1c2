/*
 * Supplies the adapter's logger field with the logger the provider returns for the name
 * "BookingServicesAdapter".
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BookingServicesAdapter_Metacode implements Metacode<BookingServicesAdapter>, LogMetacode<BookingServicesAdapter> {

    @Override
    public Class<BookingServicesAdapter> getMasterClass() {
        return BookingServicesAdapter.class;
    }

    @Override
    public void applyLogger(BookingServicesAdapter master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger)provider.get("BookingServicesAdapter");
    }
}
