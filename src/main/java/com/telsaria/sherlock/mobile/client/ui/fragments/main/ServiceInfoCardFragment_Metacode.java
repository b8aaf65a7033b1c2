/*
 * Wires ServiceInfoCardFragment into the Jeta metacode interfaces. It names its logger, keeps its
 * animate flag across a Bundle save and restore, and injects the event bus from a ChinaAppScope.
 * It also installs a static ServiceInfoCardFragment.provider that asks a ClientAppScope's producer
 * for instances. MetaProducerImpl is such a producer, and it builds a new fragment each time it is
 * asked. Save and restore must use the same Bundle key for the flag to survive.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ServiceInfoCardFragment_Metacode implements Metacode<ServiceInfoCardFragment>, LogMetacode<ServiceInfoCardFragment>,
        RetainMetacode<ServiceInfoCardFragment>, InjectMetacode<ServiceInfoCardFragment> {
    @Override
    public Class<ServiceInfoCardFragment> getMasterClass() {
        return ServiceInfoCardFragment.class;
    }

    public void applyLogger(ServiceInfoCardFragment master, NamedLoggerProvider<?> provider) {
        // The logger is looked up under the fixed name "ServiceInfoCardFragment", and the cast
        // assumes the provider hands back a Logger.
        master.logger = (Logger) provider.get("ServiceInfoCardFragment");
    }

    public void applySaveRetains(ServiceInfoCardFragment master, Bundle state) {
        // The key carries the class name as a prefix so it does not clash with other entries in
        // the same state Bundle; applyRestoreRetains reads it back under exactly this key.
        state.putBoolean("ServiceInfoCardFragment_animate", master.animate);
    }

    public void applyRestoreRetains(ServiceInfoCardFragment master, Bundle state) {
        // Bundle.getBoolean returns false when the key is missing, so a state without a saved
        // entry leaves animate false.
        master.animate = state.getBoolean("ServiceInfoCardFragment_animate");
    }

    public void inject(final MetaScope<?> scope, final ServiceInfoCardFragment master) {
        // The cast below is only reached after the assignability check; for any other scope bus is
        // left untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.bus = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            return;
        }
    }

    public void injectStatic(final MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            // The provider holds on to the scope and asks its producer again on every get() call,
            // so with MetaProducerImpl each call yields a separate fragment instance.
            ServiceInfoCardFragment.provider = new Provider<ServiceInfoCardFragment>() {
                public ServiceInfoCardFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
            return;
        }
    }

    /**
     * getInstance ignores the stored scope and constructs a plain ServiceInfoCardFragment, and
     * isImplemented always reports true.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_ServiceInfoCardFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public ServiceInfoCardFragment getInstance() {
            return new ServiceInfoCardFragment();
        }

        public Class<? extends ServiceInfoCardFragment> getEntityClass() {
            return ServiceInfoCardFragment.class;
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
