/*
 * Wires BaseLoginModelFragment the same way as its account-info counterpart. injectStatic sets the
 * fragment's static provider for ClientAppScope scopes, and each get looks up the scope's producer
 * for this fragment. MetaProducerImpl answers with a new instance on every getInstance call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseLoginModelFragment_Metacode implements Metacode<BaseLoginModelFragment>, InjectMetacode<BaseLoginModelFragment> {

    public Class<BaseLoginModelFragment> getMasterClass() {
        return BaseLoginModelFragment.class;
    }

    public void injectStatic(final MetaScope<?> __scope__) {
        // A scope that is not assignable to ClientAppScope is ignored and provider is left
        // unchanged, so a newInstance call made before any assignment fails.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl)__scope__;
            BaseLoginModelFragment.provider = new Provider<BaseLoginModelFragment>() {
                public BaseLoginModelFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Empty, because no instance-level injection is done for this fragment.
     */
    public void inject(final MetaScope<?> __scope__, final BaseLoginModelFragment master) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_BaseLoginModelFragment_MetaProducer {

        public Class<? extends BaseLoginModelFragment> getEntityClass() {
            return BaseLoginModelFragment.class;
        }

        public BaseLoginModelFragment getInstance() {
            // Each call constructs a fresh fragment rather than reusing an earlier one.
            return new BaseLoginModelFragment();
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
