/*
 * Jeta metacode for SherlockClientApplication: inject fills the notification manager and action
 * executor from the app scope, and applySubscribers registers an event bus observer that passes
 * each GcmMessageReceivedEvent to onGcmMessageReceivedEvent. Both fields must be set before a push
 * arrives, since that handler uses them.
 */
package com.telsaria.sherlock.mobile.client.app;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

/**
 * Injects SherlockClientApplication's notification manager and action executor, and subscribes
 * it to the received push messages.
 */
public class SherlockClientApplication_Metacode implements InjectMetacode<SherlockClientApplication>,
        SubscriberMetacode<SherlockClientApplication>,
        Metacode<SherlockClientApplication> {

    public Class<SherlockClientApplication> getMasterClass() {
        return SherlockClientApplication.class;
    }

    @SuppressWarnings("unchecked")
    public SubscriptionHandler applySubscribers(EventBus eventBus, final SherlockClientApplication master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
        // The returned handler records the registration under the event class; the observer calls
        // the package-private handler, which this class can reach because it shares the package.
        subscriptionHandler.add(FcmMessageService.GcmMessageReceivedEvent.class, eventBus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
            public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                master.onGcmMessageReceivedEvent(event);
            }
        }, 0));
        return subscriptionHandler;
    }

    public void inject(MetaScope<?> metaScope, final SherlockClientApplication master) {
        // In any other scope nothing is injected and both fields stay null.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl metaScopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.notificationManager = metaScopeImpl.android_app_NotificationManager_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = metaScopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> metaScope) {
    }
}
