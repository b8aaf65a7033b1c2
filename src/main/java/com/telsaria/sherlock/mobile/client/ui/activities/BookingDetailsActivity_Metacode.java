/*
 * Connects a BookingDetailsActivity to the Jeta framework. It subscribes the activity to job-offer
 * check events, gives it a named logger, saves and restores its retained context through a Bundle,
 * binds its views from the window, and fills its injected fields from the app scopes. Each apply
 * method writes straight into the activity's fields, so those fields must stay visible to this
 * package and keep the types these casts expect. MetaProducerImpl lets the client scope hand out
 * the activity class or a bare instance.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.context.InitBookingDataForCustomerAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.BookingDetailsSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;

import org.brooth.androjeta.retain.RetainMetacode;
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

public class BookingDetailsActivity_Metacode implements
        Metacode<BookingDetailsActivity>,
        SubscriberMetacode<BookingDetailsActivity>,
        LogMetacode<BookingDetailsActivity>,
        RetainMetacode<BookingDetailsActivity>,
        FindViewMetacode<BookingDetailsActivity>,
        InjectMetacode<BookingDetailsActivity> {

    public Class<BookingDetailsActivity> getMasterClass() {
        return BookingDetailsActivity.class;
    }

    /**
     * Registers one observer for CheckJobOfferEvent that forwards each event to
     * master.onCheckJobOfferEvent. It records that registration in the returned handler under the
     * same event class. The handler is the only object here that keeps hold of the registration.
     */
    public SubscriptionHandler applySubscribers(EventBus __eventBus__, final BookingDetailsActivity master) {
        SubscriptionHandler __subscriptionHandler__ = new SubscriptionHandler();
        Class __eventClass__;
        __eventClass__ = BookingDetailsSubscriptionService.CheckJobOfferEvent.class;
        __subscriptionHandler__.add(BookingDetailsSubscriptionService.CheckJobOfferEvent.class, __eventBus__.register(__eventClass__, new EventObserver<BookingDetailsSubscriptionService.CheckJobOfferEvent>() {
            public void onEvent(BookingDetailsSubscriptionService.CheckJobOfferEvent event) {
                master.onCheckJobOfferEvent(event);
            }
        }, 0));
        return __subscriptionHandler__;
    }

    public void applyLogger(BookingDetailsActivity master, NamedLoggerProvider<?> loggerProvider) {
        // The provider is asked for the name BookingDetailsActivity and the result is cast to
        // Logger, so a provider that returns any other logger type fails here with
        // ClassCastException.
        master.logger = (Logger) loggerProvider.get("BookingDetailsActivity");
    }

    public void applySaveRetains(BookingDetailsActivity master, Bundle __outState__) {
        // The key must match the one read in applyRestoreRetains, so the two strings have to
        // change together. The context type must be Serializable for putSerializable to accept it.
        __outState__.putSerializable("BookingDetailsActivity_retainContext", master.retainContext);
    }

    public void applyRestoreRetains(BookingDetailsActivity master, Bundle __savedInstanceState__) {
        // If the bundle has no entry under this key, getSerializable returns null and
        // retainContext is overwritten with null. That happens with any Bundle that
        // applySaveRetains never filled.
        master.retainContext = (BookingDetailsActivity.RetainContext) __savedInstanceState__.getSerializable("BookingDetailsActivity_retainContext");
    }

    /**
     * Searching from the window's decor view makes every view in the activity's window reachable,
     * not only those inside the content frame.
     */
    public void applyFindViews(BookingDetailsActivity master, Activity __activity__) {
        applyFindViews(master, __activity__.getWindow().getDecorView());
    }

    public void applyFindViews(BookingDetailsActivity master, View __view__) {
        // findViewById gives null for an id absent from the inflated layout, and each cast throws
        // if the layout declares a different view class, so layout edits must keep these ids and
        // types. confirmButtonLoadingView is kept as a plain View, so it takes no cast.
        master.confirmButtonTextView = (CustomerTypeTextView) __view__.findViewById(com.telsaria.sherlock.mobile.client.R.id.bookingDetailsActivity_confirmButtonTextView);
        master.journeyTimeTextView = (CustomerTypeTextView) __view__.findViewById(com.telsaria.sherlock.mobile.client.R.id.bookingDetailsActivity_journeyTimeTextView);
        master.slidingLayout = (SlidingUpPanelLayout) __view__.findViewById(com.telsaria.sherlock.mobile.client.R.id.bookingDetailsActivity_slidingLayout);
        master.confirmButton = (RelativeLayout) __view__.findViewById(com.telsaria.sherlock.mobile.client.R.id.bookingDetailsActivity_confirmButton);
        master.confirmButtonLoadingView = __view__.findViewById(com.telsaria.sherlock.mobile.client.R.id.bookingDetailsActivity_confirmButtonLoadingView);
    }

    /**
     * Fills fields from whichever scopes the given scope is assignable to. A scope matching both
     * ChinaAppScope and ClientAppScope runs both blocks, and one matching neither leaves every
     * field untouched.
     */
    public void inject(final MetaScope<?> __scope__, final BookingDetailsActivity master) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __chinaScope__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            master.jsonManager = __chinaScope__.com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = __chinaScope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = __chinaScope__.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = __chinaScope__.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl __clientScope__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // These fields hold Class objects from getEntityClass, not activity instances.
            master.shipTerminalDetailsActivityClass = __clientScope__.com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.deliveryActivity = __clientScope__.com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.trainStationDetailsActivityClass = __clientScope__.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.flightDetailsActivityClass = __clientScope__.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.caymanRedirectActivityClass = __clientScope__.com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
            // The factory defers building InitBookingDataForCustomerAction until the activity
            // calls it with a job, customer type and payments map. Each call goes to the producer,
            // which receives those three arguments unchanged.
            master.factory = new BookingDetailsActivity.MetaFactory() {
                public InitBookingDataForCustomerAction getInitBookingDataForCustomerAction(JobContext job, CustomerType customerType, HashMap<CustomerType, String> customerPaymentsMap) {
                    return __clientScope__.com_telsaria_sherlock_mobile_client_actions_context_InitBookingDataForCustomerAction_ClientAppScope_MetaProducer().getInstance(job, customerType, customerPaymentsMap);
                }
            };
            master.mainActivityClass = __clientScope__.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.redirectActivityClass = __clientScope__.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.searchAddressActivityClass = __clientScope__.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * There are no static fields to fill, so this does nothing.
     */
    public void injectStatic(final MetaScope<?> __scope__) {
    }

    /**
     * Lets the client scope produce this activity: getEntityClass supplies the class, getInstance
     * builds one with the no-argument constructor without injecting it, and isImplemented reports
     * true.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends BookingDetailsActivity> getEntityClass() {
            return BookingDetailsActivity.class;
        }

        public BookingDetailsActivity getInstance() {
            BookingDetailsActivity instance = new BookingDetailsActivity();
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
