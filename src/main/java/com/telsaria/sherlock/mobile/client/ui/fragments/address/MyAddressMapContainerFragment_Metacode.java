/*
 * Connects a MyAddressMapContainerFragment instance to the Jeta framework. It assigns the named
 * logger, finds the position pin view and installs a static provider that builds fragments through
 * the ClientAppScope producer. Only the pin is looked up here, because the fragment adds the map
 * itself through its child fragment manager.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.MyAddressPositionPin;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class MyAddressMapContainerFragment_Metacode
        implements Metacode<MyAddressMapContainerFragment>, LogMetacode<MyAddressMapContainerFragment>, FindViewMetacode<MyAddressMapContainerFragment>, InjectMetacode<MyAddressMapContainerFragment> {
    @Override
    public Class<MyAddressMapContainerFragment> getMasterClass() {
        return MyAddressMapContainerFragment.class;
    }

    @Override
    public void applyLogger(MyAddressMapContainerFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("MyAddressMapContainerFragment");
    }

    @Override
    public void applyFindViews(MyAddressMapContainerFragment master, Activity object) {
        // Uses the window's decor view, so the pin is searched for in the whole activity layout.
        applyFindViews(master, object.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MyAddressMapContainerFragment master, View object) {
        // The pin field stays null if the id is not in the searched hierarchy, and a view of
        // another type makes the cast throw.
        master.myAddressPositionPin = (MyAddressPositionPin) object.findViewById(R.id.myAddressMapContainerFragment_myAddressPositionPin);
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
        if (__scope__.isAssignable(ClientAppScope.class)) {
            // The cast requires that the scope which passed the check is the MetaScopeImpl.
            final ClientAppScope_Metacode.MetaScopeImpl __s__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            MyAddressMapContainerFragment.provider = new Provider<MyAddressMapContainerFragment>() {
                public MyAddressMapContainerFragment get() {
                    return __s__.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * The fragment has no instance-level injected members, so this is empty.
     */
    @Override
    public void inject(final MetaScope<?> __scope__, final MyAddressMapContainerFragment master) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressMapContainerFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends MyAddressMapContainerFragment> getEntityClass() {
            return MyAddressMapContainerFragment.class;
        }

        public MyAddressMapContainerFragment getInstance() {
            return new MyAddressMapContainerFragment();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
