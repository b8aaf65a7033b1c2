/*
 * Connects a MainActivity instance to the Jeta and Androjeta runtime by writing straight into its
 * fields: two event-bus observers, a named logger, four retained values saved to and restored from
 * a Bundle, fourteen views found by resource id, and dependencies drawn from two meta scopes.
 * Because every method assigns the activity's fields directly from another class, those fields
 * cannot be private. View binding only finds views that are already in the window, so it has to
 * run after the layout is set. The nested producer lets ClientAppScope report the MainActivity
 * class or build new instances of it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;
import java.util.HashSet;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

/**
 * The unchecked suppression covers the raw HashSet and ArrayList casts in applyRestoreRetains,
 * which drop the element types of the restored collections.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class MainActivity_Metacode implements Metacode<MainActivity>, SubscriberMetacode<MainActivity>,
        LogMetacode<MainActivity>, RetainMetacode<MainActivity>, FindViewMetacode<MainActivity>,
        InjectMetacode<MainActivity> {

    // Tells the runtime which activity class this metacode serves.
    public Class<MainActivity> getMasterClass() {
        return MainActivity.class;
    }

    // Each bus.register result goes into one SubscriptionHandler under its event type, so a single
    // returned object holds both registrations of this activity.
    public SubscriptionHandler applySubscribers(EventBus bus, final MainActivity master) {
        final SubscriptionHandler handler = new SubscriptionHandler();
        // Active-job updates are passed to the activity with no filtering, unlike the relogin
        // failures below.
        handler.add(BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent.class,
                    bus.register(BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent.class, new EventObserver<BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent>() { public void onEvent(final BaseSearchAddressOnMapSubscriptionService.UpdateActiveJobsEvent event) {
                        master.onUpdateActiveJobEvent(event);
                    }}, 0)
        );
        handler.add(ClientRestAction.ReloginFailedMessage.class,
                    bus.register(ClientRestAction.ReloginFailedMessage.class, new EventObserver<ClientRestAction.ReloginFailedMessage>() { public void onEvent(final ClientRestAction.ReloginFailedMessage event) {
                        // Only ReloginFailedMessage events accepted by an IdsFilter for ACCOUNT_ON_HOLD (900)
                        // reach onAccountOnHoldResponse; any other relogin failure is ignored by
                        // this activity.
                        if (!new IdsFilter(C.context.ACCOUNT_ON_HOLD).accepts(null, null, event)) return;
                        master.onAccountOnHoldResponse(event);
                    }}, 0)
        );
        // The handler is returned rather than stored, so the activity keeps no reference to it
        // from here.
        return handler;
    }

    public void applyLogger(MainActivity master, NamedLoggerProvider<?> provider) {
        // The provider is asked for the name "MainActivity", and its result is cast to Logger, so
        // a provider returning another logger type would fail here with a ClassCastException.
        master.logger = (Logger)provider.get("MainActivity");
    }

    // Each key carries the "MainActivity_" prefix so these entries don't clash with other values
    // in the same Bundle. The keys must match the ones read in applyRestoreRetains character for
    // character.
    public void applySaveRetains(MainActivity master, Bundle outState) {
        outState.putSerializable("MainActivity_unratedBookingSet", master.unratedBookingSet);
        outState.putSerializable("MainActivity_dropAddress", master.dropAddress);
        outState.putBoolean("MainActivity_monitorActiveJobsServiceInited", master.monitorActiveJobsServiceInited);
        outState.putSerializable("MainActivity_activeBookings", master.activeBookings);
    }

    // Only meant for a Bundle written by applySaveRetains. A missing key makes getSerializable
    // return null, which then replaces whatever the field held before.
    public void applyRestoreRetains(MainActivity master, Bundle savedInstanceState) {
        master.unratedBookingSet = (HashSet)savedInstanceState.getSerializable("MainActivity_unratedBookingSet");
        master.dropAddress = (Address)savedInstanceState.getSerializable("MainActivity_dropAddress");
        // getBoolean falls back to false when the key is absent, so a Bundle from elsewhere makes
        // the service look not yet initialised.
        master.monitorActiveJobsServiceInited = savedInstanceState.getBoolean("MainActivity_monitorActiveJobsServiceInited");
        master.activeBookings = (ArrayList)savedInstanceState.getSerializable("MainActivity_activeBookings");
    }

    // Searches from the window's decor view, so views anywhere in the activity's window are found,
    // not only those under one content container.
    public void applyFindViews(MainActivity master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    // findViewById returns null for an id that isn't in the hierarchy, and casting null succeeds,
    // so a missing view leaves its field null instead of throwing. A view of the wrong class
    // throws ClassCastException at its cast.
    public void applyFindViews(MainActivity master, View view) {
        master.pickupLaterLayout = (LinearLayout) view.findViewById(R.id.mainActivity_pickupLaterLayout);
        // This view and the toolbar use ids without the mainActivity_ prefix. findViewById returns
        // the first match, so if another view in the window reuses either id, the wrong view may
        // be bound.
        master.pickupButtonsLayout = (LinearLayout) view.findViewById(R.id.pickupButtonsLayout);
        master.activeBookingsCountLayout = (LinearLayout) view.findViewById(R.id.mainActivity_activeBookingsCountLayout);
        master.confirmPickupTextView = (CustomerTypeTextView) view.findViewById(R.id.mainActivity_confirmPickupTextView);
        master.navigationView = (NavigationView) view.findViewById(R.id.mainActivity_navigationView);
        master.confirmPickupDateImageView = (ImageView) view.findViewById(R.id.mainActivity_confirmPickupDateImageView);
        master.followYourDriverButton = (LinearLayout) view.findViewById(R.id.mainActivity_followYourDriverButton);
        master.drawerLayout = (DrawerLayout) view.findViewById(R.id.mainActivity_drawerLayout);
        master.confirmPickupDateTextView = (CustomerTypeTextView) view.findViewById(R.id.mainActivity_confirmPickupDateTextView);
        master.activeBookingsCountTextView = (TextView) view.findViewById(R.id.mainActivity_activeBookingsCountTextView);
        master.pickupNowLayout = (LinearLayout) view.findViewById(R.id.mainActivity_pickupNowLayout);
        master.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
        master.favoriteBookingButton = (LinearLayout) view.findViewById(R.id.mainActivity_favoriteBookingButton);
        master.favoriteAddressButton = (LinearLayout) view.findViewById(R.id.mainActivity_favoriteAddressButton);
    }

    // Each block runs only when the scope is assignable to that scope type. A scope matching
    // neither leaves every injected field unchanged, and a scope matching both fills all of them.
    public void inject(final MetaScope<?> metaScope, final MainActivity master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            // The time provider comes from the ChinaAppScope producer's getInstance, so it depends
            // on that scope being active.
            master.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(ClientAppScope.class)) {
            // The activity receives Class objects for these screens rather than instances, taken
            // from each producer's getEntityClass.
            master.bookingDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.profileDiscountListActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.historyItemActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.welcomeActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.historyListActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_HistoryListActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.flightDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.shipTerminalDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.trainStationDetailsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            // Unlike the activity classes above, locationUtils is an object produced by
            // getInstance.
            master.locationUtils = ((ClientAppScope_Metacode.MetaScopeImpl<?>)metaScope).com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer().getInstance();
        }
    }

    // MainActivity has no static fields to inject, so this method is empty.
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    // Producer that ClientAppScope uses to answer requests for MainActivity.
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends MainActivity> getEntityClass() {
            return MainActivity.class;
        }

        public MainActivity getInstance() {
            // Each call builds a new MainActivity. Nothing is cached, and the stored scope is not
            // consulted.
            return new MainActivity();
        }
        
        public boolean isImplemented() {
            // Returns true, marking this producer as usable for every request.
            return true;
        }
    }
}
