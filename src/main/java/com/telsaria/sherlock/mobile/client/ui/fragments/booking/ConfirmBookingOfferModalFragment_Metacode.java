/*
 * Wires a named logger into ConfirmBookingOfferModalFragment and copies three of its fields into
 * and out of a Bundle so they can be restored from saved state. Save and restore use the same
 * class-prefixed keys, so the two methods must stay in step: a key renamed in only one of them
 * leaves that field null or false after a restore.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ConfirmBookingOfferModalFragment_Metacode implements Metacode<ConfirmBookingOfferModalFragment>,
        LogMetacode<ConfirmBookingOfferModalFragment>, RetainMetacode<ConfirmBookingOfferModalFragment> {
    @Override
    public Class<ConfirmBookingOfferModalFragment> getMasterClass() {
        return ConfirmBookingOfferModalFragment.class;
    }

    @Override
    public void applyLogger(ConfirmBookingOfferModalFragment master, NamedLoggerProvider<?> namedLoggerProvider) {
        // The cast assumes the provider returns the app's Logger type; any other logger class
        // fails here with a ClassCastException.
        master.logger = (com.telsaria.china.log.Logger) namedLoggerProvider.get("ConfirmBookingOfferModalFragment");
    }

    @Override
    public void applySaveRetains(ConfirmBookingOfferModalFragment master, Bundle bundle) {
        // Keys carry the class name as a prefix so they stay apart from other entries written into
        // the same Bundle.
        bundle.putSerializable("ConfirmBookingOfferModalFragment_extPrice", master.extPrice);
        bundle.putBoolean("ConfirmBookingOfferModalFragment_showPrice", master.showPrice);
        bundle.putSerializable("ConfirmBookingOfferModalFragment_price", master.price);
    }

    @Override
    public void applyRestoreRetains(ConfirmBookingOfferModalFragment master, Bundle bundle) {
        // A missing key gives null, which the cast accepts, so extPrice is simply left null.
        master.extPrice = (com.telsaria.sherlock.mobile.client.orm.entity.Price) bundle.getSerializable("ConfirmBookingOfferModalFragment_extPrice");
        // getBoolean returns false when the key is absent, so showPrice resets to false without
        // saved state.
        master.showPrice = bundle.getBoolean("ConfirmBookingOfferModalFragment_showPrice");
        master.price = (com.telsaria.sherlock.mobile.client.orm.entity.Price) bundle.getSerializable("ConfirmBookingOfferModalFragment_price");
    }
}
