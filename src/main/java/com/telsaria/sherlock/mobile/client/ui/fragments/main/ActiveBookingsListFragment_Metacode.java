/*
 * Connects ActiveBookingsListFragment to the Jeta framework. It gives the fragment a logger
 * requested by name, writes activeBookings and customerType into a Bundle and reads them back,
 * subscribes the fragment to UpdateActiveJobsEvent, and gives it a MetaFactory that takes adapters
 * from ClientAppScope. Each method only fills fields or registrations on the fragment passed in;
 * the framework's callers decide when each one runs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

/**
 * Implements one metacode interface per feature, all for the same master class,
 * ActiveBookingsListFragment.
 */
public class ActiveBookingsListFragment_Metacode implements
        Metacode<ActiveBookingsListFragment>,
        SubscriberMetacode<ActiveBookingsListFragment>,
        LogMetacode<ActiveBookingsListFragment>,
        RetainMetacode<ActiveBookingsListFragment>,
        InjectMetacode<ActiveBookingsListFragment> {

    @Override
    public Class<ActiveBookingsListFragment> getMasterClass() {
        return ActiveBookingsListFragment.class;
    }

    @Override
    public void applyLogger(ActiveBookingsListFragment m, NamedLoggerProvider<?> namedLoggerProvider) {

        // The logger is requested under the fixed name ActiveBookingsListFragment.
        m.logger = (Logger) namedLoggerProvider.get("ActiveBookingsListFragment");

    }

    @Override
    public void applyRestoreRetains(ActiveBookingsListFragment m, Bundle b) {

        // These keys must equal the ones written in applySaveRetains; a missing key gives null,
        // leaving the fragment with no list or no customer type.
        m.activeBookings = (java.util.ArrayList<com.telsaria.sherlock.mobile.client.dto.history.BookingListDto>) b.getSerializable("ActiveBookingsListFragment_activeBookings");
        m.customerType = (com.telsaria.sherlock.mobile.client.dto.enums.CustomerType) b.getSerializable("ActiveBookingsListFragment_customerType");

    }

    @Override
    public void applySaveRetains(ActiveBookingsListFragment m, Bundle b) {

        // Both values are stored as Serializable, which the ArrayList field type satisfies.
        b.putSerializable("ActiveBookingsListFragment_activeBookings", m.activeBookings);
        b.putSerializable("ActiveBookingsListFragment_customerType", m.customerType);

    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final ActiveBookingsListFragment m) {
        SubscriptionHandler _h = new SubscriptionHandler();

        // The registration is stored in the handler under the event class. Each event is forwarded
        // unchanged to onUpdateActiveJobEvent, which does the switch to the UI thread itself.
        _h.add(
                com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent.class,
                bus.register(
                        com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent.class,
                        new EventObserver<com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent>() {
                            @Override
                            public void onEvent(com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent event) {

                                m.onUpdateActiveJobEvent(event);
                            }
                        },
                        0
                )
        );

        return _h;
    }

    @Override
    public void inject(final MetaScope<?> _s, final ActiveBookingsListFragment m) {

        // Only a ClientAppScope supplies the factory; with any other scope, factory stays unset,
        // yet initAdapter needs it whenever the device is online.
        if (_s.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl _scope = (ClientAppScope_Metacode.MetaScopeImpl) _s;

            m.factory = new ActiveBookingsListFragment.MetaFactory() {

                @Override
                public com.telsaria.sherlock.mobile.client.ui.fragments.main.ActiveBookingsListAdapter getActiveBookingsListAdapter(final java.util.List<com.telsaria.sherlock.mobile.client.dto.history.BookingListDto> data, final com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter.OnItemRemoveListener<com.telsaria.sherlock.mobile.client.dto.history.BookingListDto> listItemRemovingListener, final com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener<com.telsaria.sherlock.mobile.client.dto.history.BookingListDto> listItemSelectedListener) {
                    // Passes the fragment's list and both listeners straight through to the
                    // scope's producer for ActiveBookingsListAdapter.
                    return _scope.com_telsaria_sherlock_mobile_client_ui_fragments_main_ActiveBookingsListAdapter_ClientAppScope_MetaProducer().getInstance(data, listItemRemovingListener, listItemSelectedListener);
                }
            };

        }

    }

    /**
     * The fragment has no static members, so nothing is injected here.
     */
    @Override
    public void injectStatic(final MetaScope<?> _s) {

    }

}
