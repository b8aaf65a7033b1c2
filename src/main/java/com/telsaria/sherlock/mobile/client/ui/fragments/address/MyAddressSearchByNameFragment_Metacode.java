/*
 * Fills MyAddressSearchByNameFragment: it names the logger, binds footerLayout and footerTitle by
 * id, and installs the static provider that newInstance relies on. The provider is set only from a
 * ClientAppScope and asks that scope's producer for a fragment on each get. The producer declared
 * here builds a new fragment each time. No per-instance injection is done.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Jeta wiring for MyAddressSearchByNameFragment: sets its logger, binds the footer by id and
 * installs the static provider.
 */
public class MyAddressSearchByNameFragment_Metacode
        implements Metacode<MyAddressSearchByNameFragment>, LogMetacode<MyAddressSearchByNameFragment>, FindViewMetacode<MyAddressSearchByNameFragment>, InjectMetacode<MyAddressSearchByNameFragment> {
    @Override
    public Class<MyAddressSearchByNameFragment> getMasterClass() {
        return MyAddressSearchByNameFragment.class;
    }

    @Override
    public void applyLogger(MyAddressSearchByNameFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("MyAddressSearchByNameFragment");
    }

    @Override
    public void applyFindViews(MyAddressSearchByNameFragment master, Activity object) {
        // Searches from the decor view, so the footer ids are found anywhere in the window.
        applyFindViews(master, object.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MyAddressSearchByNameFragment master, View object) {
        // Ids missing from the searched view leave these fields null, and onViewCreated then fails
        // when it sets the footer listener.
        master.footerLayout = (LinearLayout) object.findViewById(R.id.myAddressSearchByNameFragment_footerLayout);
        master.footerTitle = (TextView) object.findViewById(R.id.myAddressSearchByNameFragment_footerTitle);
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
        // Other scopes leave provider as it was, which can be null.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __s__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // The anonymous provider keeps the scope, so each get goes back through it rather than
            // returning a stored fragment.
            MyAddressSearchByNameFragment.provider = new Provider<MyAddressSearchByNameFragment>() {
                public MyAddressSearchByNameFragment get() {
                    return __s__.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final MyAddressSearchByNameFragment master) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressSearchByNameFragment_MetaProducer {
        /**
         * Held for the producer's lifetime, but not read by the methods below.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends MyAddressSearchByNameFragment> getEntityClass() {
            return MyAddressSearchByNameFragment.class;
        }

        public MyAddressSearchByNameFragment getInstance() {
            // Builds a new fragment with the no-argument constructor, and newInstance then fills
            // in customerType and searchText.
            return new MyAddressSearchByNameFragment();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
