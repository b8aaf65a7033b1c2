/*
 * Sets up a ClientRestAction's own fields. applyLogger assigns a logger named "ClientRestAction"
 * from the provider, and inject fills encryptedPrefsProvider, prefs and bus from a ChinaAppScope.
 * injectStatic is empty since there are no static injected fields.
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

public class ClientRestAction_Metacode implements Metacode<ClientRestAction>, LogMetacode<ClientRestAction>, InjectMetacode<ClientRestAction> {
    public Class<ClientRestAction> getMasterClass() {
        return ClientRestAction.class;
    }

    @SuppressWarnings("unchecked")
    public void applyLogger(ClientRestAction master, NamedLoggerProvider<?> loggerProvider) {
        // This assigns ClientRestAction.logger, which hides SecurityRestAction.logger; the
        // superclass field is a separate field this method leaves untouched.
        master.logger = (Logger) loggerProvider.get("ClientRestAction");
    }

    @SuppressWarnings("unchecked")
    public void inject(final MetaScope<?> scope, final ClientRestAction master) {
        // Other scopes leave all three fields unset, yet the on-hold path uses
        // encryptedPrefsProvider and bus.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.encryptedPrefsProvider = s.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.bus = s.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
    }
}
