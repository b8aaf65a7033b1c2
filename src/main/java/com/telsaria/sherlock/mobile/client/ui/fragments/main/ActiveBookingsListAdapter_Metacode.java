/*
 * Gives the meta injection framework what it needs to fill and build the adapter. inject copies
 * SharedPreferences and Application from a ChinaAppScope into the adapter's prefs and app fields.
 * MetaProducerImpl is the ClientAppScope producer, and it builds the adapter from its three
 * constructor arguments. The adapter reads both injected fields while binding rows, so inject has
 * to run on an instance before its rows are bound.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ActiveBookingsListAdapter_Metacode implements Metacode<ActiveBookingsListAdapter>, InjectMetacode<ActiveBookingsListAdapter> {

    @Override
    public Class<ActiveBookingsListAdapter> getMasterClass() {
        return ActiveBookingsListAdapter.class;
    }

    @Override
    public void inject(MetaScope<?> scope, final ActiveBookingsListAdapter master) {
        // For any scope not assignable to ChinaAppScope nothing is assigned, and prefs and app
        // keep their previous values.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast assumes any scope assignable to ChinaAppScope is a
            // ChinaAppScope_Metacode.MetaScopeImpl; another implementation would throw
            // ClassCastException here.
            ChinaAppScope_Metacode.MetaScopeImpl _scope_ = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = _scope_.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.app = _scope_.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The adapter has no static injected members, so this does nothing.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_MetaProducer{
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ActiveBookingsListAdapter> getEntityClass() {
            return ActiveBookingsListAdapter.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public ActiveBookingsListAdapter getInstance(List<BookingListDto> data, SwipeToRemoveAdapter.OnItemRemoveListener<BookingListDto> listItemRemovingListener, OnListItemSelectedListener<BookingListDto> listItemSelectedListener) {
            // The producer only calls the constructor and does not run inject, so prefs and app
            // stay unset until inject is called on the instance.
            ActiveBookingsListAdapter instance = new ActiveBookingsListAdapter(data, listItemRemovingListener, listItemSelectedListener);
            return instance;
        }
    }
}
