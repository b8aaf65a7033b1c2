/*
 * Base activity that wires generated metacode into the Android lifecycle. Loggers, app-scope
 * injection (the event bus) and the observer list are set up in the constructor. Views and click
 * handlers are bound whenever content is set, and retained fields travel through the saved-state
 * bundle. While the activity is resumed it holds bus subscriptions, and it publishes its resume,
 * pause and destroy stages on the bus. On destroy it also notifies its own observers.
 */
package com.telsaria.china.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.observer.Observers;

public class ChinaActivity extends FragmentActivity {
    protected EventBus bus;
    protected SubscriptionHandler subscriptionHandler;

    protected Observers<ActivityLifecycleEvent> observers;

    /**
     * Runs at construction, before onCreate, so bus and observers are set before any lifecycle
     * callback uses them.
     */
    public ChinaActivity() {
         MetaHelper.createLoggers(this);
         MetaHelper.inject(this);
         MetaHelper.inject(this, this);
         MetaHelper.createObservable(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, with nothing retained to restore.
        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(this, savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MetaHelper.saveRetains(this, outState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        MetaHelper.findViews(this, this);
        MetaHelper.createOnClicks(this, this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        MetaHelper.findViews(this, this);
        MetaHelper.createOnClicks(this, this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        MetaHelper.findViews(this, this);
        MetaHelper.createOnClicks(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscriptions are held only between onResume and onPause, so subscribers get bus events
        // only while the activity is in the foreground.
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        bus.publish(new com.telsaria.china.ui.activities.ActivityLifecycleEvent(this, com.telsaria.china.ui.activities.ActivityLifecycleEvent.Stage.ON_RESUME));
    }

    @Override
    protected void onPause() {
        // Published before super.onPause and before unregistering, so this activity's own
        // subscribers still receive the pause event.
        bus.publish(new com.telsaria.china.ui.activities.ActivityLifecycleEvent(this, com.telsaria.china.ui.activities.ActivityLifecycleEvent.Stage.ON_PAUSE));
        super.onPause();
        subscriptionHandler.unregisterAll();
    }

    @Override
    protected void onDestroy() {
        bus.publish(new com.telsaria.china.ui.activities.ActivityLifecycleEvent(this, com.telsaria.china.ui.activities.ActivityLifecycleEvent.Stage.ON_DESTROY));
        super.onDestroy();
        // notifyAndClear sends the destroy event once and then empties the list, so observers are
        // not kept beyond the activity's life.
        observers.notifyAndClear(new ActivityLifecycleEvent(ActivityLifecycleEvent.Stage.ON_DESTROY));
    }

    /**
     * Android requires requestWindowFeature before content is set, so call this before
     * setContentView.
     */
    public void setFullScreenMode() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setKeepScreenOnMode(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                             WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setWakeupAndKeepOnScreenMode(){
        // addFlags keeps the window's other flags, whereas setFlags with an equal mask only
        // changes the named bit.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                             WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                             WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                             WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
