/*
 * Gives RestErrorHandler the logger named "REST"; it has no injection step, so nothing else is set
 * on it.
 */
package com.telsaria.china.rest;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RestErrorHandler_Metacode implements Metacode<RestErrorHandler>, LogMetacode<RestErrorHandler> {
    @Override
    public Class<RestErrorHandler> getMasterClass() {
        return RestErrorHandler.class;
    }

    @Override
    public void applyLogger(RestErrorHandler master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("REST");
    }
}
