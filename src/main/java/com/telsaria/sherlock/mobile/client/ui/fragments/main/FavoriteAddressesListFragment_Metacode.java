/*
 * Connects FavoriteAddressesListFragment to the jeta framework through a named logger, saving and
 * restoring its customer type, and scope-based injection. injectStatic installs a static provider
 * that delegates each get to the ClientAppScope producer. inject stores the MyAddressesActivity
 * class on the fragment. MetaProducerImpl implements that scope's producer interface for the
 * fragment and returns a new instance from each getInstance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class FavoriteAddressesListFragment_Metacode implements Metacode<FavoriteAddressesListFragment>, LogMetacode<FavoriteAddressesListFragment>, RetainMetacode<FavoriteAddressesListFragment>, InjectMetacode<FavoriteAddressesListFragment> {
    @Override
    public Class<FavoriteAddressesListFragment> getMasterClass() {
        return FavoriteAddressesListFragment.class;
    }

    @Override
    public void applyLogger(FavoriteAddressesListFragment master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("FavoriteAddressesListFragment");
    }

    @Override
    public void applySaveRetains(FavoriteAddressesListFragment master, Bundle bundle) {
        // Stored with putSerializable, so CustomerType must be Serializable; applyRestoreRetains
        // reads the same key back and casts it.
        bundle.putSerializable("FavoriteAddressesListFragment_customerType", master.customerType);
    }

    @Override
    public void applyRestoreRetains(FavoriteAddressesListFragment master, Bundle bundle) {
        master.customerType = (CustomerType) bundle.getSerializable("FavoriteAddressesListFragment_customerType");
    }

    @Override
    public void injectStatic(MetaScope<?> p) {
        // Only a ClientAppScope sets the provider; with any other scope
        // FavoriteAddressesListFragment.provider keeps whatever value it already had.
        if (p.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) p;
            // The anonymous provider captures scope, so each get goes back to that scope's
            // producer instead of holding on to one fragment.
            FavoriteAddressesListFragment.provider = new Provider<FavoriteAddressesListFragment>() {
                @Override
                public FavoriteAddressesListFragment get() {
                    return scope.com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void inject(MetaScope<?> p, final FavoriteAddressesListFragment master) {
        if (p.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) p;
            // getEntityClass returns a Class, so the fragment receives the activity type, not an
            // activity object.
            master.myAddressesActivity = scope.com_telsaria_sherlock_mobile_client_ui_activities_MyAddressesActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer {
        /**
         * The scope passed to the constructor; getInstance does not read it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope s) {
            this.__scope__ = s;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends FavoriteAddressesListFragment> getEntityClass() {
            return FavoriteAddressesListFragment.class;
        }

        @Override
        public FavoriteAddressesListFragment getInstance() {
            // Each call builds a new fragment with no arguments; any further setup is left to the
            // caller or to injection.
            return new FavoriteAddressesListFragment();
        }
    }
}
