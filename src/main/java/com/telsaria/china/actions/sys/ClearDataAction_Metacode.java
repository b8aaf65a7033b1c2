/*
 * Jeta metadata for ClearDataAction. It names the action's logger and fills its prefs and
 * application fields from a ChinaAppScope producer.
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
 * Metadata class for {@link ClearDataAction}.<br>
 */
public class ClearDataAction_Metacode implements Metacode<ClearDataAction>, LogMetacode<ClearDataAction>,
        InjectMetacode<ClearDataAction> {
    public Class<ClearDataAction> getMasterClass() {
        return ClearDataAction.class;
    }

    public void applyLogger(ClearDataAction master, NamedLoggerProvider<?> provider) {
        // The logger is looked up by the class's simple name and cast to the app's Logger type.
        // The cast fails if the provider yields another type.
        master.logger = (Logger) provider.get("ClearDataAction");
    }

    public void inject(final MetaScope<?> scope, final ClearDataAction master) {
        // With a scope that is not a ChinaAppScope, nothing is injected and both fields stay
        // unset. execute needs application in both of its modes.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> in = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = in.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.application = in.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing static is injected for this action.
     */
    public void injectStatic(final MetaScope<?> scope) {

    }
}
