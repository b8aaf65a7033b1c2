/*
 * Supplies the static wiring for AccountInfoActiveModelFragment. injectStatic puts a provider into
 * the fragment's static field, and that provider builds instances by asking the scope for the
 * fragment's producer. MetaProducerImpl implements that producer by plain construction. inject is
 * empty, so nothing is injected into individual instances.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AccountInfoActiveModelFragment_Metacode implements Metacode<AccountInfoActiveModelFragment>, InjectMetacode<AccountInfoActiveModelFragment> {

    public Class<AccountInfoActiveModelFragment> getMasterClass() {
        return AccountInfoActiveModelFragment.class;
    }

    public void injectStatic(final MetaScope<?> __scope__) {
        // Only a scope assignable to ClientAppScope assigns the provider, and any other scope
        // leaves the field as it was. The cast below assumes the scope is this concrete
        // implementation class.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl)__scope__;
            AccountInfoActiveModelFragment.provider = new Provider<AccountInfoActiveModelFragment>() {
                public AccountInfoActiveModelFragment get() {
                    // The scope is asked for its producer on every get, so whichever producer it
                    // returns at call time decides what is built.
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public void inject(final MetaScope<?> __scope__, final AccountInfoActiveModelFragment master) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer {

        public Class<? extends AccountInfoActiveModelFragment> getEntityClass() {
            return AccountInfoActiveModelFragment.class;
        }

        public AccountInfoActiveModelFragment getInstance() {
            return new AccountInfoActiveModelFragment();
        }

        public boolean isImplemented() {
            return true;
        }

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }
        
    }
}
