/*
 * Jeta metadata for DownloadFileAction. Only a logger is applied; context, URI, file name and
 * timeout come from the constructors.
 */
package com.telsaria.china.actions.sys;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Metadata class for {@link DownloadFileAction}.<br>
 */
public class DownloadFileAction_Metacode implements Metacode<DownloadFileAction>, LogMetacode<DownloadFileAction> {
    public Class<DownloadFileAction> getMasterClass() {
        return DownloadFileAction.class;
    }

    public void applyLogger(DownloadFileAction master, NamedLoggerProvider<?> provider) {
        // Logger name is the simple class name, cast to the app's Logger.
        master.logger = (Logger) provider.get("DownloadFileAction");
    }
}
