/*
 * Connects BaseFragmentActivity to the event bus and to injection. applySubscribers registers one
 * observer for CheckPolicyAgreementEvent, which forwards each event to the activity's
 * onCheckPolicyAgreementEvent. It returns that registration inside a SubscriptionHandler. inject
 * fills dialogManager from an ActivityScope and baseActionActivityClass from a ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class BaseFragmentActivity_Metacode implements Metacode<BaseFragmentActivity>, SubscriberMetacode<BaseFragmentActivity>, InjectMetacode<BaseFragmentActivity> {
    @Override
    public Class<BaseFragmentActivity> getMasterClass() {
        return BaseFragmentActivity.class;
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final BaseFragmentActivity master) {
        // The handler collects each registration keyed by its event class, and the caller keeps it
        // to manage the subscription.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(
            BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent.class,
            eventBus.register(
                BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent.class,
                new EventObserver<BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent>() {
                    @Override
                    public void onEvent(BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent firedEvent) {
                        // The anonymous observer captures the final master, so the registration
                        // holds a reference to the activity while it stays registered.
                        master.onCheckPolicyAgreementEvent(firedEvent);
                    }
                },
                0
            )
        );
        return handler;
    }

    @Override
    public void inject(MetaScope<?> scope, BaseFragmentActivity master) {
        // The two checks are independent: a scope assignable to both types fills both fields, and
        // one assignable to neither leaves them unset.
        if (scope.isAssignable(ActivityScope.class)) {
            master.dialogManager =  ((ActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            // Only the class is taken from the BaseActionActivity producer. BaseFragmentActivity
            // uses it as the target of the terms-updated Intent, so it must be set before that
            // event arrives.
            master.baseActionActivityClass =  ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
