/*
 * Connects MyAddressMapFragment to two scopes: a ChinaAppScope gives each instance its
 * application, and a ClientAppScope gives the class its static provider. The provider keeps the
 * scope and asks its producer for a fragment on every get. The producer declared here builds a new
 * fragment each time. Each step is skipped when the scope is of another kind.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Jeta wiring for MyAddressMapFragment: sets its logger, injects the application and installs the
 * static provider.
 */
public class MyAddressMapFragment_Metacode
        implements Metacode<MyAddressMapFragment>, LogMetacode<MyAddressMapFragment>, InjectMetacode<MyAddressMapFragment> {
    @Override
    public Class<MyAddressMapFragment> getMasterClass() {
        return MyAddressMapFragment.class;
    }

    @Override
    public void applyLogger(MyAddressMapFragment master, NamedLoggerProvider<?> provider) {
        // The logger name is fixed to the simple class name.
        master.logger = (Logger) provider.get("MyAddressMapFragment");
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
        // The provider is replaced each time a ClientAppScope is injected; any other scope leaves
        // the earlier provider, or null, in place.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __s__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            MyAddressMapFragment.provider = new Provider<MyAddressMapFragment>() {
                public MyAddressMapFragment get() {
                    // Goes back through the captured scope on each call, so every get returns
                    // whatever that scope's producer gives at the time.
                    return __s__.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final MyAddressMapFragment master) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl __s__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            // Only a ChinaAppScope supplies the application, and with other scopes the field keeps
            // its earlier value.
            master.application = __s__.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapFragment_MetaProducer {
        /**
         * Held for the producer's lifetime, but not read by the methods below.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends MyAddressMapFragment> getEntityClass() {
            return MyAddressMapFragment.class;
        }

        public MyAddressMapFragment getInstance() {
            // A new fragment on every call, built with the no-argument constructor.
            return new MyAddressMapFragment();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
