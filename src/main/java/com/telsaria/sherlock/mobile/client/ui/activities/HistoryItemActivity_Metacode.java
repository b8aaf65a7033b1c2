/*
 * Wires the history-item activity to its event subscriptions, logger, views and injected services,
 * each step writing into the activity's non-private fields. applySubscribers registers three
 * observers on the given bus that forward job updates, driver positions and failed job updates to
 * the matching activity methods, then returns a handler holding those registrations.
 * applyFindViews binds sixteen views by id. inject fills six service fields from whichever of
 * ChinaAppScope and ClientAppScope the scope matches. The nested producer supplies new activity
 * objects for the client scope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.HistoryToolbarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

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

public class HistoryItemActivity_Metacode implements Metacode<HistoryItemActivity>, SubscriberMetacode<HistoryItemActivity>, LogMetacode<HistoryItemActivity>, FindViewMetacode<HistoryItemActivity>, InjectMetacode<HistoryItemActivity> {
    public HistoryItemActivity_Metacode() {
    }

    public Class<HistoryItemActivity> getMasterClass() {
        return HistoryItemActivity.class;
    }

    /**
     * Each observer captures master, so the bus keeps the activity reachable for as long as a
     * registration lasts. The returned handler is the single object through which the caller
     * reaches all three registrations.
     */
    public SubscriptionHandler applySubscribers(EventBus eventBus, final HistoryItemActivity master) {
        SubscriptionHandler __handler__ = new SubscriptionHandler();
        // Registrations are recorded under their event class, one entry per event type, and the
        // other two events follow the same pattern with their own observer and activity method.
        __handler__.add(HistoryItemActivitySubscriptionService.JobUpdatedEvent.class, eventBus.register(HistoryItemActivitySubscriptionService.JobUpdatedEvent.class, new EventObserver<HistoryItemActivitySubscriptionService.JobUpdatedEvent>() {
            public void onEvent(HistoryItemActivitySubscriptionService.JobUpdatedEvent event) {
                master.onJobUpdatedEvent(event);
            }
        }, 0));
        __handler__.add(HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent.class, eventBus.register(HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent.class, new EventObserver<HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent>() {
            public void onEvent(HistoryItemActivitySubscriptionService.ReceivedDriverPositionEvent event) {
                master.onReceivedDriverPosition(event);
            }
        }, 0));
        __handler__.add(HistoryItemActivitySubscriptionService.JobUpdateFailedEvent.class, eventBus.register(HistoryItemActivitySubscriptionService.JobUpdateFailedEvent.class, new EventObserver<HistoryItemActivitySubscriptionService.JobUpdateFailedEvent>() {
            public void onEvent(HistoryItemActivitySubscriptionService.JobUpdateFailedEvent event) {
                master.onJobUpdateFailedEvent(event);
            }
        }, 0));
        return __handler__;
    }

    public void applyLogger(HistoryItemActivity master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up under the activity's simple name and cast to Logger.
        master.logger = (Logger)loggerProvider.get("HistoryItemActivity");
    }

    public void applyFindViews(HistoryItemActivity master, Activity activity) {
        // Looks up views from the window's decor view, so it finds nothing until the activity's
        // layout has been set.
        this.applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(HistoryItemActivity master, View root) {
        master.fullscreenProgressLayout = (FullscreenProgressLayout)root.findViewById(R.id.historyItemActivity_fullscreenProgressLayout);
        master.showPassengerLocationIcon = (AppCompatImageView)root.findViewById(R.id.historyItemActivity_showPassengerLocationIcon);
        master.showPassengerLocationLayout = (CardView)root.findViewById(R.id.historyItemActivity_showPassengerLocationLayout);
        master.slidingLayout = (SlidingUpPanelLayout)root.findViewById(R.id.historyItemActivity_slidingLayout);
        master.actionButtonLayout = (LinearLayout)root.findViewById(R.id.historyItemActivity_actionButtonLayout);
        master.jobDateMessageTextView = (TextView)root.findViewById(R.id.historyItemActivity_jobDateMessageTextView);
        master.showPassengerLocationDetailsLayout = (RelativeLayout)root.findViewById(R.id.historyItemActivity_showPassengerLocationDetailsLayout);
        master.scrollView = (ScrollView)root.findViewById(R.id.historyItemActivity_scrollView);
        // The toolbar and map container use ids without the historyItemActivity_ prefix, so the
        // layout must declare exactly toolbar and map_fragment.
        master.toolbarView = (HistoryToolbarView)root.findViewById(R.id.toolbar);
        master.mainLayout = (RelativeLayout)root.findViewById(R.id.historyItemActivity_mainLayout);
        master.driverInfoLayout = (DriverInfoLayout)root.findViewById(R.id.historyItemActivity_driverInfoLayout);
        master.showPassengerLocationTitle = (AppCompatTextView)root.findViewById(R.id.historyItemActivity_showPassengerLocationTitle);
        master.actionMenuButton = (ImageView)root.findViewById(R.id.historyItemActivity_actionMenuButton);
        master.arrivalTextView = (TextView)root.findViewById(R.id.historyItemActivity_arrivalTextView);
        master.mapFragmentContainer = (FrameLayout)root.findViewById(R.id.map_fragment);
        // Ids missing from the layout leave their fields null, and a view of another type under
        // one of these ids makes its cast throw.
        master.driverLayoutCardView = (CardView)root.findViewById(R.id.historyItemActivity_driverLayoutCardView);
    }

    public void inject(final MetaScope<?> __scope__, final HistoryItemActivity __master__) {
        // The two scope checks are independent. A scope assignable to both types fills all six
        // fields, while one assignable to neither leaves them as they were.
        if(__scope__.isAssignable(ChinaAppScope.class)) {
            __master__.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)__scope__).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            __master__.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            __master__.bus = ((ChinaAppScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            __master__.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }

        if(__scope__.isAssignable(ClientAppScope.class)) {
            // The cast assumes a scope assignable to ClientAppScope is the
            // ClientAppScope_Metacode.MetaScopeImpl whose producer methods supply these two
            // fields.
            __master__.getDirectionDataAction = ((ClientAppScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_ClientAppScope_MetaProducer().getInstance();
            __master__.storageBean = ((ClientAppScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }

    }

    /**
     * No static fields are injected, so this does nothing.
     */
    public void injectStatic(final MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public boolean isImplemented() {
            return true;
        }

        public Class<? extends HistoryItemActivity> getEntityClass() {
            return HistoryItemActivity.class;
        }

        public HistoryItemActivity getInstance() {
            // Each call returns a fresh activity object.
            return new HistoryItemActivity();
        }
    }
}
