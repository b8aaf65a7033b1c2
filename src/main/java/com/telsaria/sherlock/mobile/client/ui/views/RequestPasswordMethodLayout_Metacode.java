/*
 * Binds the logger for RequestPasswordMethodLayout: applyLogger asks the provider for the logger
 * named "RequestPasswordMethodLayout", casts it to Logger and stores it in the view's protected
 * logger field.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RequestPasswordMethodLayout_Metacode implements Metacode<RequestPasswordMethodLayout>, LogMetacode<RequestPasswordMethodLayout> {
    public Class<RequestPasswordMethodLayout> getMasterClass() {
        return RequestPasswordMethodLayout.class;
    }

    public void applyLogger(RequestPasswordMethodLayout master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("RequestPasswordMethodLayout");
    }
}
