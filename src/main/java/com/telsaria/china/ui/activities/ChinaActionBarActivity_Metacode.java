/*
 * Gives each ChinaActionBarActivity its delegator and its lifecycle Observers. The Observers live
 * in a static map with weakly held activity keys, so repeated lookups for one activity return the
 * same instance. inject takes the delegator from the ActivityScope producer.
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

public class ChinaActionBarActivity_Metacode implements Metacode<ChinaActionBarActivity>,
        ObservableMetacode<ChinaActionBarActivity>, InjectMetacode<ChinaActionBarActivity>  {
    @Override
    public Class<ChinaActionBarActivity> getMasterClass() {
        return ChinaActionBarActivity.class;
    }

    private static final Object observers_MONITOR = new Object();
    /**
     * WeakHashMap holds its keys weakly, so this map alone does not keep a destroyed activity
     * reachable.
     */
    private static Map<ChinaActionBarActivity, Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent>> observers = new WeakHashMap<>();

    public static Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> getComTelsariaChinaUiBaseActivityLifecycleEventObservers(ChinaActionBarActivity master) {
        // Looked up under the lock, since WeakHashMap is not safe for concurrent access.
        Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> observers;
        synchronized (observers_MONITOR) {
            observers = ChinaActionBarActivity_Metacode.observers.get(master);
            // Created under the lock so two racing callers never create two Observers for one
            // activity.
            if (observers == null) {
                observers = new Observers<>();
                ChinaActionBarActivity_Metacode.observers.put(master, observers);
            }
        }

        return observers;
    }

    @Override
    public void applyObservable(ChinaActionBarActivity master) {
        // Fills the observers field that ChinaActionBarActivity.onDestroy notifies, reusing any
        // instance already mapped to this activity.
        master.observers = getComTelsariaChinaUiBaseActivityLifecycleEventObservers(master);
    }

    @Override
    public void inject(final MetaScope<?> scope, final ChinaActionBarActivity master) {
        // Only an ActivityScope supplies a delegator; other scopes leave the field unchanged. The
        // cast assumes the scope is ActivityScope_Metacode.MetaScopeImpl.
        if (scope.isAssignable(ActivityScope.class))
            master.delegator = ((ActivityScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
