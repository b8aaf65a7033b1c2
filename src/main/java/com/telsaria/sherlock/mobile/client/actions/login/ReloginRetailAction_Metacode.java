/*
 * Wires ReloginRetailAction into the jeta injector. inject fills prefs and encryptedPrefsProvider
 * from ChinaAppScope producers. injectStatic, which needs a ClientAppScope, sets the static
 * provider. That provider asks the scope's producer for an instance on each get. MetaProducerImpl
 * is that producer and builds each instance with a plain constructor call.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("all")
public class ReloginRetailAction_Metacode implements Metacode<ReloginRetailAction>, InjectMetacode<ReloginRetailAction> {

    @Override
    public Class<ReloginRetailAction> getMasterClass() {
        return ReloginRetailAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final ReloginRetailAction master) {
        // Both instance fields are set only for a ChinaAppScope; otherwise they stay null and
        // execute would fail reading encryptedPrefsProvider.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider = scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
        // Static wiring checks a different scope type than inject, so a scope may satisfy one and
        // not the other.
        if (metaScope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            // The provider keeps the final scope reference and looks up the producer on every get,
            // so each newInstance returns the result of a fresh getInstance call.
            ReloginRetailAction.provider = new Provider<ReloginRetailAction>() {
                public ReloginRetailAction get() {
                    return scope.com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_login_ReloginRetailAction_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) { this.__scope__ = __scope__; }

        @Override
        public Class<? extends ReloginRetailAction> getEntityClass() {
            return ReloginRetailAction.class;
        }

        @Override
        public ReloginRetailAction getInstance() {
            // No field injection happens here; a returned instance has null fields until inject
            // runs on it.
            return new ReloginRetailAction();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
