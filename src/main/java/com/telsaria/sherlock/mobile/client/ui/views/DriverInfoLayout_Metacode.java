/*
 * Binds a DriverInfoLayout to its logger: getMasterClass names the class served, and applyLogger
 * sets the instance's protected logger field to the provider's logger named "DriverInfoLayout",
 * cast to Logger.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DriverInfoLayout_Metacode implements Metacode<DriverInfoLayout>, LogMetacode<DriverInfoLayout> {

    @Override
    public Class<DriverInfoLayout> getMasterClass() {
        return DriverInfoLayout.class;
    }

    @Override
    public void applyLogger(DriverInfoLayout master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("DriverInfoLayout");
    }
}
