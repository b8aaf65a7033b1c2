/*
 * Ties an object's life to one Android Activity. The constructor subscribes this scope to the
 * activity's lifecycle events through MetaHelper, keyed by the first class in its list that the
 * activity is an instance of, and then sets up the scope's own CloseEvent observable. On
 * ON_DESTROY the scope notifies its CloseEvent listeners and then drops its lifecycle
 * subscriptions. Provider builds a new scope on each call.
 */
package com.telsaria.china.meta;

import android.app.Activity;

import com.telsaria.china.ui.activities.ChinaActionBarActivity;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.china.ui.base.ActivityLifecycleEvent;
import com.telsaria.china.ui.base.ChinaActivity;

import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.Observers;

public class ActivityScope {
    private Activity activity;

    /**
     * Set from outside the class; ActivityScope_Metacode.applyObservable assigns it the per-scope
     * list kept in that class's static map.
     */
    protected Observers<CloseEvent> observers;

    private ObserverHandler observerHandler;

    public Activity getActivity() {
        return activity;
    }

    protected ActivityScope(Activity activity) {
        this.activity = activity;

        // The first matching check chooses the class the subscription is keyed by.
        // ActivityScope_Metacode.applyObservers adds subscriptions only for the three China
        // activity classes, and it compares classes exactly.
        if (activity instanceof ChinaActionBarActivity)
            observerHandler = MetaHelper.registerObserver(ActivityScope.this, activity, ChinaActionBarActivity.class);
        else if (activity instanceof ChinaActivity)
            observerHandler = MetaHelper.registerObserver(ActivityScope.this, activity, ChinaActivity.class);
        else if (activity instanceof ChinaFragmentActivity)
            observerHandler = MetaHelper.registerObserver(ActivityScope.this, activity, ChinaFragmentActivity.class);
        else
            observerHandler = MetaHelper.registerObserver(ActivityScope.this, activity, Activity.class);

        MetaHelper.createObservable(ActivityScope.this);
    }

    // TODO очень бы хотелось убрать зависимость activity-scope от base-пакета
    protected void onActivityLifecycleEvent(ActivityLifecycleEvent event) {
        // Every other stage is ignored. Listeners get CloseEvent before the lifecycle
        // subscriptions are removed.
        if (event.getStage() == ActivityLifecycleEvent.Stage.ON_DESTROY) {
            observers.notifyAndClear(new CloseEvent());
            observerHandler.unregisterAll();
            observerHandler = null;
        }
    }

    public static class CloseEvent {}

    public static class Provider implements ActivityScopeProvider {
        @Override
        public ActivityScope get(Activity activity) {
            // No caching: each call creates a new scope, which subscribes to the given activity
            // again.
            return new ActivityScope(activity);
        }
    }

    public interface ActivityScopeProvider {
        ActivityScope get(Activity activity);
    }
}
