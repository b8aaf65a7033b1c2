/*
 * Wires DialogManager into the jeta meta framework. The producer makes a DialogManager for a given
 * ActivityScope. applyObservers connects the scope's close event to onCloseScopeEvent, and
 * applyLogger fills the logger field. applySubscribers registers a filtered ActivityLifecycleEvent
 * listener on the event bus. Each apply method collects its registrations in a handler object, so
 * DialogManager can later undo them with unregisterAll.
 */
package com.telsaria.china.ui.dialogs;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;

public class DialogManager_Metacode implements Metacode<DialogManager>, ObserverMetacode<DialogManager>, LogMetacode<DialogManager>, SubscriberMetacode<DialogManager> {
    /**
     * getInstance builds a new DialogManager on every call, passing the scope held by this
     * producer. It keeps no cached instance.
     */
    public static class MetaProducerImpl implements ActivityScope_Metacode.com_telsaria_china_ui_dialogs_DialogManager_MetaProducer {
        public ActivityScope __scope__;

        public MetaProducerImpl(ActivityScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends DialogManager> getEntityClass() {
            return DialogManager.class;
        }

        @Override
        public DialogManager getInstance() {
            return new DialogManager(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
    @Override
    public Class<DialogManager> getMasterClass() {
        return DialogManager.class;
    }

    @Override
    public ObserverHandler applyObservers(final DialogManager master, Object observable, Class observableClass) {
        ObserverHandler __handler = new ObserverHandler();
        // Observers are attached only when the observable class is exactly ActivityScope. For any
        // other class the returned handler has no registrations.
        if (ActivityScope.class == observableClass) {
        	__handler.add(ActivityScope.class, ActivityScope.CloseEvent.class,
        		    ActivityScope_Metacode.getComTelsariaChinaMetaActivityScopeCloseEventObservers((ActivityScope) observable)
        		        .register(new EventObserver<ActivityScope.CloseEvent>() {
                        @Override
                        public void onEvent(ActivityScope.CloseEvent event) {
                            // A scope close event reaches onCloseScopeEvent, which unregisters
                            // every subscription and observer the manager holds, including this
                            // observer.
                            master.onCloseScopeEvent(event);
                        }
                    }));
        }
        return __handler;
    }

    @Override
    public void applyLogger(DialogManager master, NamedLoggerProvider<?> provider) {
        // The logger is looked up by the fixed name "DialogManager" and cast to the app's Logger
        // type. getShown relies on this field being set before it logs a warning.
        master.logger = (Logger) provider.get("DialogManager");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final DialogManager master) {
        SubscriptionHandler __handler = new SubscriptionHandler();
        Class<ActivityLifecycleEvent> eventClass = ActivityLifecycleEvent.class;
    	__handler.add(ActivityLifecycleEvent.class, eventBus.register(eventClass,
    		new EventObserver<ActivityLifecycleEvent>() { @Override public void onEvent(ActivityLifecycleEvent event) {
                // A new ActivityLifecycleEvent.Filter checks each bus event against this manager.
                // Events it rejects return early and never reach onActivityLifecycleEvent.
                if (!new ActivityLifecycleEvent.Filter()
        .accepts(master, "onActivityLifecycleEvent", event)) return;
    			master.onActivityLifecycleEvent(event);
    		}}, 0));
        return __handler;
    }
}
