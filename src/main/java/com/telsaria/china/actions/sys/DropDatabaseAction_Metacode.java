/*
 * Jeta metadata for DropDatabaseAction. It names the action's logger and injects the Application
 * from a ChinaAppScope. dbName is not injected; it comes only from the constructor.
 */
package com.telsaria.china.actions.sys;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Metadata class for {@link DropDatabaseAction}.<br>
 */
public class DropDatabaseAction_Metacode implements Metacode<DropDatabaseAction>, LogMetacode<DropDatabaseAction>,
        InjectMetacode<DropDatabaseAction> {
    public Class<DropDatabaseAction> getMasterClass() {
        return DropDatabaseAction.class;
    }

    public void applyLogger(DropDatabaseAction master, NamedLoggerProvider<?> provider) {
        // The logger name matches the simple class name, and the result is cast to the app's
        // Logger.
        master.logger = (Logger) provider.get("DropDatabaseAction");
    }

    public void inject(final MetaScope<?> scope, final DropDatabaseAction master) {
        // Outside a ChinaAppScope the application field stays unset, yet execute needs it to
        // delete the database.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> in = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.application = in.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing static is injected for this action.
     */
    public void injectStatic(final MetaScope<?> scope) {

    }
}
