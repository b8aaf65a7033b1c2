/*
 * Connects ClientRestManager to an event bus and an injection scope. applySubscribers forwards
 * each OnServerUriChangedEvent to the given manager, and injectStatic fills the manager's static
 * preferences field before any instance needs it.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class ClientRestManager_Metacode implements Metacode<ClientRestManager>, SubscriberMetacode<ClientRestManager>, InjectMetacode<ClientRestManager> {
    @Override
    public Class<ClientRestManager> getMasterClass() {
        return ClientRestManager.class;
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final ClientRestManager master) {
        final SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
        // Registers one observer for OnServerUriChangedEvent that calls the manager's handler. It
        // records that registration in the returned handler under the event class.
        subscriptionHandler.add(SettingsActivity.OnServerUriChangedEvent.class, bus.<SettingsActivity.OnServerUriChangedEvent>register(SettingsActivity.OnServerUriChangedEvent.class, new EventObserver<SettingsActivity.OnServerUriChangedEvent>() {
            @Override
            public void onEvent(SettingsActivity.OnServerUriChangedEvent event) {
                master.onServerUriChangedEvent(event);
            }
        }, 0));
        return subscriptionHandler;
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
        // Only a scope assignable to ChinaAppScope supplies preferences; for any other scope the
        // static field keeps whatever value it had.
        if(metaScope.isAssignable(ChinaAppScope.class)) {
            // The cast expects the scope to be a ChinaAppScope_Metacode.MetaScopeImpl; any other
            // implementation would throw ClassCastException here.
            android.content.SharedPreferences newValue = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            ClientRestManager.prefs = newValue;
        }
    }

    /**
     * Instance injection does nothing, because the manager's preferences arrive through
     * injectStatic instead.
     */
    @Override
    public void inject(final MetaScope<?> metaScope, final ClientRestManager master) {
    }

}
