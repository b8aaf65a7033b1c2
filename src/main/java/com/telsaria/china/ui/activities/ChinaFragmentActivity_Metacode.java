/*
 * Supplies each ChinaFragmentActivity with its delegator, taken from the ActivityScope producer,
 * and with its lifecycle Observers, kept in a static map. The map holds activities as weak keys,
 * so repeated lookups for one activity return the same Observers while the map itself does not
 * keep the activity in memory.
 */
package com.telsaria.china.ui.activities;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.Observers;

public class ChinaFragmentActivity_Metacode implements Metacode<ChinaFragmentActivity>,
        ObservableMetacode<ChinaFragmentActivity>, InjectMetacode<ChinaFragmentActivity>  {
    @Override
    public Class<ChinaFragmentActivity> getMasterClass() {
        return ChinaFragmentActivity.class;
    }

    private static final Object observers_MONITOR = new Object();
    /**
     * Only read and written while holding observers_MONITOR.
     */
    private static Map<ChinaFragmentActivity, Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent>> observers = new WeakHashMap<>();

    public static Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> getComTelsariaChinaUiBaseActivityLifecycleEventObservers(ChinaFragmentActivity master) {
        // Looked up under the lock, since WeakHashMap is not safe for concurrent access.
        Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> observers;
        synchronized (observers_MONITOR) {
            observers = ChinaFragmentActivity_Metacode.observers.get(master);
            // Created under the lock so each activity gets exactly one Observers.
            if (observers == null) {
                observers = new Observers<>();
                ChinaFragmentActivity_Metacode.observers.put(master, observers);
            }
        }

        return observers;
    }

    @Override
    public void applyObservable(ChinaFragmentActivity master) {
        // Links the activity's observers field to the shared instance that onDestroy later
        // notifies and clears.
        master.observers = getComTelsariaChinaUiBaseActivityLifecycleEventObservers(master);
    }

    @Override
    public void inject(final MetaScope<?> scope, final ChinaFragmentActivity master) {
        // A scope that is not an ActivityScope leaves delegator untouched. Otherwise the delegator
        // comes from the scope's producer, which builds one per producer.
        if (scope.isAssignable(ActivityScope.class))
            master.delegator = ((ActivityScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
