/*
 * Companion metacode for ServiceUnavailableMessageModalFragment: it names the master class, gives
 * the fragment a logger, and writes and reads availableServiceExist in a Bundle. The save and
 * restore methods use the same key, so a value saved by one is read back by the other.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.china.log.Logger;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ServiceUnavailableMessageModalFragment_Metacode
        implements Metacode<ServiceUnavailableMessageModalFragment>,
        LogMetacode<ServiceUnavailableMessageModalFragment>,
        RetainMetacode<ServiceUnavailableMessageModalFragment> {

    @Override
    public Class<ServiceUnavailableMessageModalFragment> getMasterClass() {
        return ServiceUnavailableMessageModalFragment.class;
    }

    @Override
    public void applyLogger(ServiceUnavailableMessageModalFragment master,
                            NamedLoggerProvider<?> provider) {
        // The provider is asked for a logger named after the fragment, and the result is cast to
        // Logger.
        master.logger = (Logger) provider.get(
                "ServiceUnavailableMessageModalFragment");
    }

    @Override
    public void applySaveRetains(ServiceUnavailableMessageModalFragment master,
                                 Bundle state) {
        state.putBoolean(
                "ServiceUnavailableMessageModalFragment_availableServiceExist",
                master.availableServiceExist);
    }

    @Override
    public void applyRestoreRetains(
            ServiceUnavailableMessageModalFragment master, Bundle state) {
        // If the key is absent, Bundle.getBoolean returns false, so the restored fragment then
        // behaves as if no alternative service exists.
        master.availableServiceExist = state.getBoolean(
                "ServiceUnavailableMessageModalFragment_availableServiceExist");
    }

}
