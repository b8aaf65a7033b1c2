/*
 * Wires BaseToolbarActivity to the Jeta framework: it subscribes the activity to policy-agreement
 * events, names its logger, looks up its toolbar view and fills the dialog manager and
 * action-activity class from a meta scope. Each method receives the activity as "master" and
 * writes straight into its fields, which is why those fields are not private. The subscriber step
 * forwards events to onCheckPolicyAgreementEvent, where thread and resumed-state handling happen.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class BaseToolbarActivity_Metacode
        implements Metacode<BaseToolbarActivity>,
                   SubscriberMetacode<BaseToolbarActivity>,
                   LogMetacode<BaseToolbarActivity>,
                   FindViewMetacode<BaseToolbarActivity>,
                   InjectMetacode<BaseToolbarActivity> {

    @Override
    public Class<BaseToolbarActivity> getMasterClass() {
        return BaseToolbarActivity.class;
    }

    @Override
    public SubscriptionHandler applySubscribers(
            EventBus eventBus,
            final BaseToolbarActivity master
    ) {
        SubscriptionHandler __handler__ = new SubscriptionHandler();
        // The registration returned by the event bus is stored in the handler under the event
        // class, and the handler is returned to the caller.
        __handler__.add(BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent.class,
            eventBus.register(BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent.class,
        new EventObserver<BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent>() {

            @Override
            public void onEvent(BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent event) {
                // Forwards unchanged, so thread switching and the resumed check stay in the
                // activity.
                master.onCheckPolicyAgreementEvent(event);
            }
        }, 0));
        return __handler__;
    }

    @Override
    public void applyLogger(BaseToolbarActivity master, NamedLoggerProvider<?> loggerProvider) {
        // Logger is requested by the fixed class name, so log output is grouped under it.
        master.logger = (Logger) loggerProvider.get("BaseToolbarActivity");
    }

    @Override
    public void applyFindViews(BaseToolbarActivity master, Activity activity) {
        // Searches from the window's decor view, so any view in the whole window can be matched by
        // id.
        this.applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseToolbarActivity master, View view) {
        // Leaves toolbar null if the current layout has no view with this id.
        master.toolbar = (ToolbarView) view.findViewById(R.id.toolbar);
    }

    @Override
    public void inject(final MetaScope<?> _scope_, final BaseToolbarActivity master) {
        // The dialog manager is set only when the scope is an activity scope; otherwise the field
        // is left as it was.
        if (_scope_.isAssignable(ActivityScope.class)) {
            master.dialogManager = ((ActivityScope_Metacode.MetaScopeImpl) _scope_)
                    .com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer()
                    .getInstance();
        }
        if (_scope_.isAssignable(ClientAppScope.class)) {
            // Only the class is taken, not an instance, because the activity uses it to build an
            // intent.
            master.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) _scope_)
                    .com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer()
                    .getEntityClass();
        }
    }

    /**
     * There are no static fields to fill.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
