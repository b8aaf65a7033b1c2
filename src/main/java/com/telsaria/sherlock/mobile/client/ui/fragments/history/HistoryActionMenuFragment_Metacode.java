/*
 * Connects HistoryActionMenuFragment to the injection framework. applyLogger gives the fragment a
 * logger under a fixed name. inject fills its instance fields from whatever scope is passed in.
 * injectStatic installs a static provider that asks the client scope's producer for a fragment,
 * and MetaProducerImpl is that producer. Each group of fields is written only when the scope is
 * assignable to the matching scope class; otherwise those fields keep their current values.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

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

public class HistoryActionMenuFragment_Metacode implements Metacode<HistoryActionMenuFragment>, LogMetacode<HistoryActionMenuFragment>, InjectMetacode<HistoryActionMenuFragment> {
    @Override
    public Class<HistoryActionMenuFragment> getMasterClass() {
        return HistoryActionMenuFragment.class;
    }

    @Override
    public void applyLogger(HistoryActionMenuFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The name is a fixed string, not derived from the class, so renaming the fragment does
        // not change its logger name; the cast assumes the provider yields this Logger type.
        master.logger = (Logger) loggerProvider.get("HistoryActionMenuFragment");
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final HistoryActionMenuFragment master) {
        // The two checks are independent rather than if/else, so a scope assignable to both scope
        // classes fills the executor and prefs and also every activity class below.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) __scope__;
            master.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> s = (ClientAppScope_Metacode.MetaScopeImpl<?>) __scope__;
            // Only Class objects are stored here through getEntityClass; no activity is created or
            // started during injection.
            master.trainStationDetailsActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.bookingDetailsActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.flightDetailsActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.shipTerminalDetailsActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.baseActionActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
        // For any scope not assignable to ClientAppScope, HistoryActionMenuFragment.provider is
        // left untouched, which may mean it stays null.
        if (__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // The anonymous provider captures the scope and goes back to its producer on every
            // get(), so nothing is cached between calls.
            HistoryActionMenuFragment.provider = new Provider<HistoryActionMenuFragment>() {
                @Override
                public HistoryActionMenuFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryActionMenuFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends HistoryActionMenuFragment> getEntityClass() {
            return HistoryActionMenuFragment.class;
        }

        @Override
        public HistoryActionMenuFragment getInstance() {
            // Returns a new, uninjected fragment on every call; the fields above are filled later
            // by inject.
            return new HistoryActionMenuFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
