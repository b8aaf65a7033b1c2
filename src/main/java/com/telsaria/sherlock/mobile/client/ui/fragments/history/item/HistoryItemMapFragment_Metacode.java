/*
 * Connects a HistoryItemMapFragment to the Jeta event bus and dependency scopes. applySubscribers
 * registers an observer that passes each JobUpdatedEvent to the fragment's onJobUpdatedEvent.
 * inject fills the fragment's fields from whichever scope types the given scope matches.
 * injectStatic installs a static provider, and MetaProducerImpl builds the fragments that a
 * ClientAppScope hands out.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class HistoryItemMapFragment_Metacode implements Metacode<HistoryItemMapFragment>, SubscriberMetacode<HistoryItemMapFragment>, InjectMetacode<HistoryItemMapFragment> {
    
    public Class<HistoryItemMapFragment> getMasterClass() {
        return HistoryItemMapFragment.class;
    }
    
    public SubscriptionHandler applySubscribers(EventBus bus, final HistoryItemMapFragment master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        // The raw Class variable goes to register, while the typed literal keys the handler entry;
        // both name the same event type.
        Class c = HistoryItemActivitySubscriptionService.JobUpdatedEvent.class;
        // The final argument 0 is the priority given to register, and the registration it returns
        // is stored in the handler that the caller receives.
        handler.add(HistoryItemActivitySubscriptionService.JobUpdatedEvent.class, bus.register(c, new EventObserver<HistoryItemActivitySubscriptionService.JobUpdatedEvent>() {
            public void onEvent(HistoryItemActivitySubscriptionService.JobUpdatedEvent event) {
                master.onJobUpdatedEvent(event);
            }
        }, 0));
        return handler;
    }
    
    public void inject(final MetaScope<?> scope, final HistoryItemMapFragment master) {
        // The two scope checks are independent. A scope assignable to both types fills all three
        // fields, and a scope matching neither leaves them unchanged.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast relies on the isAssignable check above; the ClientAppScope branch uses the
            // same pattern.
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.routeUtils = s.com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            master.getDirectionDataAction = s.com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_ClientAppScope_MetaProducer().getInstance();
        }
    }
    
    public void injectStatic(final MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            // The provider holds no fragment of its own. Each get call goes back to the scope's
            // producer, so a caller receives whatever that producer returns at the time of the
            // call.
            HistoryItemMapFragment.provider = new Provider<HistoryItemMapFragment>() {
                public HistoryItemMapFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }
    
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryItemMapFragment_MetaProducer {
        
        public ClientAppScope __scope__;
        
        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }
        
        public Class<? extends HistoryItemMapFragment> getEntityClass() {
            return HistoryItemMapFragment.class;
        }
        
        /**
         * Each call builds a new fragment, so callers never share an instance.
         */
        public HistoryItemMapFragment getInstance() {
            return new HistoryItemMapFragment();
        }
        
        public boolean isImplemented() {
            return true;
        }
        
    }
    
}
