/*
 * Connects ActivityScope to Jeta's observer, observable and scope features. applyObservers
 * subscribes a scope to ActivityLifecycleEvent from one of three China activity classes, sends
 * each event to onActivityLifecycleEvent, and records the subscription in the handler it returns.
 * applyObservable gives a scope its CloseEvent observer list, kept in a static weak map so that
 * repeated lookups for one scope share one list. getMetaScope wraps the scope in a MetaScopeImpl
 * that maps five entity classes to producers, each built once per wrapper on first request and
 * then reused.
 */
package com.telsaria.china.meta;

import com.telsaria.china.ui.activities.ChinaActionBarActivity_Metacode;
import com.telsaria.china.ui.activities.ChinaActivityDelegator_Metacode;
import com.telsaria.china.ui.activities.ChinaFragmentActivity_Metacode;
import com.telsaria.china.ui.base.ChinaActivity_Metacode;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator_Metacode;
import com.telsaria.china.ui.dialogs.DialogManager_Metacode;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator_Metacode;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;
import org.brooth.jeta.observer.Observers;

public class ActivityScope_Metacode implements Metacode<ActivityScope>, ObserverMetacode<ActivityScope>, ObservableMetacode<ActivityScope>, MetaScopeMetacode<ActivityScope> {

    public Class<ActivityScope> getMasterClass() {
        return com.telsaria.china.meta.ActivityScope.class;
    }

    /**
     * Matching uses exact class identity, not instanceof, so observableClass must be one of the
     * three listed classes; for any other class, Activity.class included, the returned handler
     * holds no subscriptions. The observable is cast to the matched class, so an object of another
     * type throws ClassCastException. handler.add keeps each registration so that unregisterAll
     * can later remove it.
     */
    public ObserverHandler applyObservers(final ActivityScope master, Object observable, Class observableClass) {
        ObserverHandler handler = new ObserverHandler();

        if (com.telsaria.china.ui.activities.ChinaActionBarActivity.class == observableClass) {
            handler.add(com.telsaria.china.ui.activities.ChinaActionBarActivity.class, com.telsaria.china.ui.base.ActivityLifecycleEvent.class,
                ChinaActionBarActivity_Metacode.getComTelsariaChinaUiBaseActivityLifecycleEventObservers(((com.telsaria.china.ui.activities.ChinaActionBarActivity)observable)).register(new org.brooth.jeta.observer.EventObserver<com.telsaria.china.ui.base.ActivityLifecycleEvent>() {

                                                public void onEvent(com.telsaria.china.ui.base.ActivityLifecycleEvent event) {
                        // The observer holds master strongly, so the scope stays reachable while
                        // this subscription is registered.
                        master.onActivityLifecycleEvent(event);
                    }

            }));
        }

        // These ifs are independent, but observableClass is one Class object, so at most one of
        // the three branches runs.
        if (com.telsaria.china.ui.base.ChinaActivity.class == observableClass) {
            handler.add(com.telsaria.china.ui.base.ChinaActivity.class, com.telsaria.china.ui.base.ActivityLifecycleEvent.class,
                ChinaActivity_Metacode.getComTelsariaChinaUiBaseActivityLifecycleEventObservers(((com.telsaria.china.ui.base.ChinaActivity)observable)).register(new org.brooth.jeta.observer.EventObserver<com.telsaria.china.ui.base.ActivityLifecycleEvent>() {

                                                public void onEvent(com.telsaria.china.ui.base.ActivityLifecycleEvent event) {
                        master.onActivityLifecycleEvent(event);
                    }

            }));
        }

        if (com.telsaria.china.ui.activities.ChinaFragmentActivity.class == observableClass) {
            handler.add(com.telsaria.china.ui.activities.ChinaFragmentActivity.class, com.telsaria.china.ui.base.ActivityLifecycleEvent.class,
                ChinaFragmentActivity_Metacode.getComTelsariaChinaUiBaseActivityLifecycleEventObservers(((com.telsaria.china.ui.activities.ChinaFragmentActivity)observable)).register(new org.brooth.jeta.observer.EventObserver<com.telsaria.china.ui.base.ActivityLifecycleEvent>() {

                                                public void onEvent(com.telsaria.china.ui.base.ActivityLifecycleEvent event) {
                        master.onActivityLifecycleEvent(event);
                    }

            }));
        }

        // The handler is empty when no branch matched.
        return handler;
    }

    /**
     * Get-or-create: the first call for a scope stores a new Observers, and later calls return
     * that same object. ActivityScope does not override equals or hashCode, so the map finds
     * entries by identity.
     */
    public static Observers<com.telsaria.china.meta.ActivityScope.CloseEvent> getComTelsariaChinaMetaActivityScopeCloseEventObservers(ActivityScope master) {
        // Looked up under the lock, since WeakHashMap is not safe for concurrent access.
        Observers<com.telsaria.china.meta.ActivityScope.CloseEvent> observers;
        synchronized(observers_MONITOR) {
            observers = ActivityScope_Metacode.observers.get(master);
            if (observers == null) {
                observers = new Observers<com.telsaria.china.meta.ActivityScope.CloseEvent>();
                ActivityScope_Metacode.observers.put(master, observers);
            }
        }
        return observers;
    }

    /**
     * Guards every read and write of the observers map in this class.
     */
    private static final Object observers_MONITOR = new Object();

    /**
     * Weak keys let an entry disappear once nothing else holds the scope strongly.
     */
    private static Map<ActivityScope, Observers<com.telsaria.china.meta.ActivityScope.CloseEvent>> observers = new WeakHashMap<ActivityScope, Observers<com.telsaria.china.meta.ActivityScope.CloseEvent>>();

    public void applyObservable(ActivityScope master) {
        // Assigns the protected field directly, which works because this class is in the same
        // package as ActivityScope.
        master.observers = getComTelsariaChinaMetaActivityScopeCloseEventObservers(master);
    }

    /**
     * A new wrapper on each call, so the cached producers below are per MetaScopeImpl, not per
     * ActivityScope.
     */
    public MetaScope<ActivityScope> getMetaScope(ActivityScope scope) {
        return new MetaScopeImpl<>(scope);
    }

    /**
     * Holds one scope and five producer slots, entity0 through entity4. Each slot is null until
     * its entity class is first requested, then reused.
     */
    public static class MetaScopeImpl<S extends ActivityScope> implements MetaScope<S> {

        private final S scope;

        public MetaScopeImpl(S scope) {            this.scope = scope;
        }

        public S getScope() {
            return scope;
        }

        /**
         * Exact match only: a subclass of ActivityScope passed here gives false.
         */
        public boolean isAssignable(Class scopeClass) {
            return scopeClass == com.telsaria.china.meta.ActivityScope.class;
        }

        private com_telsaria_china_ui_dialogs_DialogManager_MetaProducer entity0;

        public com_telsaria_china_ui_dialogs_DialogManager_MetaProducer com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer() {
            if (entity0 == null) {
                // The lock is the producer interface's Class object, which every MetaScopeImpl
                // shares, so wrappers for different scopes wait on each other while creating this
                // producer.
                synchronized(com_telsaria_china_ui_dialogs_DialogManager_MetaProducer.class) {
                    if (entity0 == null) {
                        // Built with this wrapper's scope, so what the producer yields belongs to
                        // that scope.
                        entity0 = new DialogManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity0;
        }

        private com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer entity1;

        public com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer() {
            if (entity1 == null) {
                synchronized(com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer.class) {
                    if (entity1 == null) {
                        entity1 = new ChinaFragmentDelegator_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity1;
        }

        private com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer entity2;

        public com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer() {
            if (entity2 == null) {
                synchronized(com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer.class) {
                    if (entity2 == null) {
                        entity2 = new ChinaActivityDelegator_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity2;
        }

        private com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer entity3;

        public com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_ActivityScope_MetaProducer() {
            if (entity3 == null) {
                synchronized(com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer.class) {
                    if (entity3 == null) {
                        entity3 = new ChinaDialogFragmentDelegator_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity3;
        }

        private android_view_LayoutInflater_MetaProducer entity4;

        /**
         * This producer builds the inflater through ActivityScopeProviders.LayoutInflaterProvider,
         * so the inflater comes from the scope's activity.
         */
        public android_view_LayoutInflater_MetaProducer android_view_LayoutInflater_ActivityScope_MetaProducer() {
            if (entity4 == null) {
                synchronized(android_view_LayoutInflater_MetaProducer.class) {
                    if (entity4 == null) {
                        entity4 = new ActivityScopeProviders_LayoutInflaterProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity4;
        }

        /**
         * Looks up the producer by exact class: getMetaProducer(LayoutInflater.class) returns the
         * entity4 producer, while a subclass or an unlisted class returns null. Each cast matches
         * its branch's entity class.
         */
        public <E extends Object> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
            if (entityClass == com.telsaria.china.ui.dialogs.DialogManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer();
            }

            if (entityClass == com.telsaria.china.ui.fragments.ChinaFragmentDelegator.class) {
                return (MetaProducer<? extends E>) com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer();
            }

            if (entityClass == com.telsaria.china.ui.activities.ChinaActivityDelegator.class) {
                return (MetaProducer<? extends E>) com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer();
            }

            if (entityClass == com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator.class) {
                return (MetaProducer<? extends E>) com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_ActivityScope_MetaProducer();
            }

            if (entityClass == android.view.LayoutInflater.class) {
                return (MetaProducer<? extends E>) android_view_LayoutInflater_ActivityScope_MetaProducer();
            }
            return null;
        }
    }

    /**
     * Narrows getInstance to the concrete entity type; the four interfaces below do the same for
     * their entities.
     */
    public interface android_view_LayoutInflater_MetaProducer extends MetaProducer<android.view.LayoutInflater> {

        android.view.LayoutInflater getInstance();
    }

    public interface com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer extends MetaProducer<com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator> {

        com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator getInstance();
    }

    public interface com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer extends MetaProducer<com.telsaria.china.ui.activities.ChinaActivityDelegator> {

        com.telsaria.china.ui.activities.ChinaActivityDelegator getInstance();
    }

    public interface com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer extends MetaProducer<com.telsaria.china.ui.fragments.ChinaFragmentDelegator> {

        com.telsaria.china.ui.fragments.ChinaFragmentDelegator getInstance();
    }

    public interface com_telsaria_china_ui_dialogs_DialogManager_MetaProducer extends MetaProducer<com.telsaria.china.ui.dialogs.DialogManager> {

        com.telsaria.china.ui.dialogs.DialogManager getInstance();
    }

}
