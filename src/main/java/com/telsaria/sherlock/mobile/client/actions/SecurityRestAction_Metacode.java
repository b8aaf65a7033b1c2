/*
 * Sets up a SecurityRestAction's fields. applyLogger gives it a logger named "SecurityRestAction",
 * and inject fills rest, app and prefs from a ChinaAppScope. injectStatic is empty since the class
 * has no static injected fields.
 */
package com.telsaria.sherlock.mobile.client.actions;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SecurityRestAction_Metacode implements Metacode<SecurityRestAction>, LogMetacode<SecurityRestAction>, InjectMetacode<SecurityRestAction> {
    public Class<SecurityRestAction> getMasterClass() {
        return SecurityRestAction.class;
    }

    @SuppressWarnings("unchecked")
    public void applyLogger(SecurityRestAction master, NamedLoggerProvider<?> loggerProvider) {
        // This sets SecurityRestAction.logger, the field that failover warnings use; subclass
        // fields of the same name are separate.
        master.logger = (Logger) loggerProvider.get("SecurityRestAction");
    }

    @SuppressWarnings("unchecked")
    public void inject(final MetaScope<?> scope, final SecurityRestAction master) {
        // Other scopes leave rest, app and prefs unset, yet execute and processRestError use all
        // three.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.rest = s.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
            master.app = s.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
