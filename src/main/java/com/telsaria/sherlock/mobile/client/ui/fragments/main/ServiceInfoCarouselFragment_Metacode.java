/*
 * Supplies ServiceInfoCarouselFragment's Jeta metacode. It sets the named logger, binds the three
 * view fields from a root view by id, and subscribes the fragment to card-click events on an
 * EventBus. The view fields must be bound before the fragment's initViews uses them.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class ServiceInfoCarouselFragment_Metacode implements Metacode<ServiceInfoCarouselFragment>, SubscriberMetacode<ServiceInfoCarouselFragment>, LogMetacode<ServiceInfoCarouselFragment>, FindViewMetacode<ServiceInfoCarouselFragment> {
    @Override
    public Class<ServiceInfoCarouselFragment> getMasterClass() {
        return ServiceInfoCarouselFragment.class;
    }

    public void applyLogger(ServiceInfoCarouselFragment master, NamedLoggerProvider<?> provider) {
        // The logger name is the fixed string "ServiceInfoCarouselFragment", and the cast assumes
        // the provider returns a Logger.
        master.logger = (Logger) provider.get("ServiceInfoCarouselFragment");
    }

    public void applyFindViews(ServiceInfoCarouselFragment master, Activity activity) {
        // The Activity variant searches the whole window decor view, so ids are matched anywhere
        // in the activity and not only inside the fragment's own layout.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(ServiceInfoCarouselFragment master, View view) {
        // findViewById returns null for an id that is not in the searched hierarchy, which would
        // leave that field null. The casts require each id to refer to a view of the stated type.
        master.baseLayout = (RelativeLayout)view.findViewById(R.id.serviceInfoCarouselFragment_baseLayout);
        master.titleTextView = (TextView)view.findViewById(R.id.serviceInfoCarouselFragment_titleTextView);
        master.viewPager = (ViewPager)view.findViewById(R.id.serviceInfoCarouselFragment_viewPager);
    }

    /**
     * One observer is registered for ServiceInfoCardClickEvent, and it passes each event straight
     * to master.onServiceInfoCardClickEvent. The registration is recorded in the returned handler
     * under the event class, which gives the caller a single object for the subscription.
     */
    public SubscriptionHandler applySubscribers(EventBus bus, final ServiceInfoCarouselFragment master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(ServiceInfoCardFragment.ServiceInfoCardClickEvent.class,
                bus.register(ServiceInfoCardFragment.ServiceInfoCardClickEvent.class, new EventObserver<ServiceInfoCardFragment.ServiceInfoCardClickEvent>() {
                    @Override
                    public void onEvent(ServiceInfoCardFragment.ServiceInfoCardClickEvent event) {
                        master.onServiceInfoCardClickEvent(event);
                    }
                }, 0));
        return handler;
    }

}
