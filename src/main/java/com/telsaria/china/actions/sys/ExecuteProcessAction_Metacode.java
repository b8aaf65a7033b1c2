/*
 * Jeta metadata for ExecuteProcessAction. It only applies a logger named after the class.
 */
package com.telsaria.china.actions.sys;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Metadata class for {@link ExecuteProcessAction}.<br>
 */
public class ExecuteProcessAction_Metacode implements Metacode<ExecuteProcessAction>,
        LogMetacode<ExecuteProcessAction> {
    public Class<ExecuteProcessAction> getMasterClass() {
        return ExecuteProcessAction.class;
    }

    public void applyLogger(ExecuteProcessAction master, NamedLoggerProvider<?> provider) {
        // The provider's logger is cast to the app's Logger, so a provider of another type fails
        // here.
        master.logger = (Logger) provider.get("ExecuteProcessAction");
    }
}
