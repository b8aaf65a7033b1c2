/*
 * Generated Jeta metacode that wires SherlockClientSharedPreferencesInitializer. applyLogger gives
 * it a logger named after the class, inject sets its encryptedPrefsProvider from a ChinaAppScope,
 * and MetaProducerImpl lets ClientAppScope create instances. The producer only constructs the
 * object, so logger and provider stay null until applyLogger and inject are called on it.
 */
package com.telsaria.sherlock.mobile.client.prefs;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SherlockClientSharedPreferencesInitializer_Metacode implements Metacode<SherlockClientSharedPreferencesInitializer>, LogMetacode<SherlockClientSharedPreferencesInitializer>, InjectMetacode<SherlockClientSharedPreferencesInitializer> {

    @Override
    public Class<SherlockClientSharedPreferencesInitializer> getMasterClass() {
        return SherlockClientSharedPreferencesInitializer.class;
    }

    @Override
    public void applyLogger(SherlockClientSharedPreferencesInitializer master, NamedLoggerProvider<?> provider) {
        // The provider result is cast to Logger; a provider handing back another type fails here
        // with ClassCastException.
        master.logger = (Logger) provider.get("SherlockClientSharedPreferencesInitializer");
    }

    @Override
    public void inject(final MetaScope<?> scope, final SherlockClientSharedPreferencesInitializer master) {
        // Scopes not assignable to ChinaAppScope leave the provider field untouched. Otherwise the
        // scope is cast to ChinaAppScope_Metacode.MetaScopeImpl and asked for its producer's
        // instance.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.encryptedPrefsProvider = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends SherlockClientSharedPreferencesInitializer> getEntityClass() {
            return SherlockClientSharedPreferencesInitializer.class;
        }

        @Override
        public SherlockClientSharedPreferencesInitializer getInstance() {
            return new SherlockClientSharedPreferencesInitializer();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
