/*
 * Connects HistoryItemActionsFragment to the injection and state-retain framework. It names the
 * fragment's logger, and saves and restores bookingDetails in a state Bundle under one fixed key.
 * It also injects storageBean from a client scope and installs the static provider that
 * newInstance uses. MetaProducerImpl is the client-scope producer, and it returns a fresh fragment
 * on every call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class HistoryItemActionsFragment_Metacode implements Metacode<HistoryItemActionsFragment>, LogMetacode<HistoryItemActionsFragment>,
        RetainMetacode<HistoryItemActionsFragment>, InjectMetacode<HistoryItemActionsFragment> {
    @Override
    public Class<HistoryItemActionsFragment> getMasterClass() {
        return HistoryItemActionsFragment.class;
    }

    @Override
    public void applyLogger(HistoryItemActionsFragment master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("HistoryItemActionsFragment");
    }

    @Override
    public void applySaveRetains(HistoryItemActionsFragment master, Bundle state) {
        // The key must match the one read in applyRestoreRetains; putSerializable requires
        // BookingDetails to be Serializable.
        state.putSerializable("HistoryItemActionsFragment_bookingDetails", master.bookingDetails);
    }

    @Override
    public void applyRestoreRetains(HistoryItemActionsFragment master, Bundle state) {
        // If the key is absent, getSerializable returns null and bookingDetails becomes null.
        master.bookingDetails = (BookingDetails) state.getSerializable("HistoryItemActionsFragment_bookingDetails");
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final HistoryItemActionsFragment master) {
        // For a scope not assignable to ClientAppScope, storageBean keeps its current value.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> s = (ClientAppScope_Metacode.MetaScopeImpl<?>) __scope__;
            master.storageBean = s.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
        // Without a client scope the static provider stays unset, and newInstance would then fail
        // when it calls get() on it.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            HistoryItemActionsFragment.provider = new Provider<HistoryItemActionsFragment>() {
                @Override
                public HistoryItemActionsFragment get() {
                    // The scope's producer is consulted on every get(), so each newInstance call
                    // receives the fragment that the producer returns at that moment.
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends HistoryItemActionsFragment> getEntityClass() {
            return HistoryItemActionsFragment.class;
        }

        @Override
        public HistoryItemActionsFragment getInstance() {
            // The new fragment has no bookingDetails; newInstance(BookingDetails) sets it after
            // this returns.
            return new HistoryItemActionsFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
