/*
 * Base AppCompat activity that passes each lifecycle step to an injected ChinaActivityDelegator
 * and offers empty hooks for subclasses to fill. onCreate hands off to onCreated, which registers
 * bus subscriptions, restores or initializes retained state, binds services and builds views.
 * onStart runs updateViews once per creation. Each setContentView overload lets the delegator bind
 * views and calls initFragments only while no fragments exist. onDestroy releases the delegator,
 * subscriptions and services, then notifies the lifecycle observers.
 */
package com.telsaria.china.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.observer.Observers;

public class ChinaActionBarActivity extends AppCompatActivity {
    protected ChinaActivityDelegator delegator;

    protected SubscriptionHandler subscriptionHandler;

    /**
     * Reset by each onCreated and set by the first onStart after it. For create, start, stop,
     * restart, start, updateViews therefore runs once.
     */
    private boolean mUpdateViewsCalled = false;

    /**
     * Uses the ui.base lifecycle event type, not this package's bus message.
     * ChinaActionBarActivity_Metacode.applyObservable fills it.
     */
    protected Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> observers;

    public ChinaActionBarActivity() {
        MetaHelper.inject(this);
        MetaHelper.inject(this, this);
        MetaHelper.createLoggers(this);
        MetaHelper.createObservable(this);
    }

    @Deprecated
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared setup lives in onCreated, which runs only after super.onCreate has finished.
        onCreated(savedInstanceState);
    }

    protected void onCreated(Bundle savedInstanceState) {
        // Registered here rather than in the constructor, so the field stays null until creation
        // reaches this line; onDestroy checks for that.
        subscriptionHandler = MetaHelper.registerSubscriber(this);

        delegator.onCreate(savedInstanceState);

        if (showWhenLocked())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Fresh values are set only on a first launch. On recreation, delegator.onCreate has
        // already restored them from the bundle.
        if (savedInstanceState == null)
            initRetains();

        bindServices();
        initViews();
        mUpdateViewsCalled = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Checked before super.setContentView. After a recreation the manager already holds
        // restored fragments, so initFragments is skipped.
        boolean isFirstTime = ArrayUtils.isEmpty(fragmentManager.getFragments());

        super.setContentView(layoutResID);
        // Runs after super, so the content is already set when the delegator binds views and click
        // handlers.
        delegator.setContentView(layoutResID, null, null);

        if (isFirstTime)
            initFragments(fragmentManager);
    }

    @Override
    public void setContentView(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean isFirstTime = ArrayUtils.isEmpty(fragmentManager.getFragments());

        super.setContentView(view);
        delegator.setContentView(0, view, null);

        if (isFirstTime)
            initFragments(fragmentManager);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean isFirstTime = ArrayUtils.isEmpty(fragmentManager.getFragments());

        super.setContentView(view, layoutParams);
        delegator.setContentView(0, view, layoutParams);

        if (isFirstTime)
            initFragments(fragmentManager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves retained fields into the bundle that a recreated instance later passes to
        // onCreated.
        delegator.onSaveInstanceState(outState);
    }

    /**
     * updateViews is called once from onStart. This method calls
     * updateViews on the UI thread instead, provided the activity
     * is still attached.
     */
    protected void updateViewsOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // delegator.onDestroy detaches the activity, so a runnable that runs late skips
                // updateViews.
                if (!delegator.isActivityAttached()) {
                    return;
                }
                updateViews();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegator.onStart();
        if (!mUpdateViewsCalled) {
            updateViews();
            mUpdateViewsCalled = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegator.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegator.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        delegator.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegator.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegator.onDestroy();
        // Null if onCreated never reached registration.
        if (subscriptionHandler != null) {
            subscriptionHandler.unregisterAll();
        }
        unbindServices();

        // Last step: observers receive ON_DESTROY after services are unbound, and the set is
        // cleared.
        observers.notifyAndClear(new com.telsaria.china.ui.base.ActivityLifecycleEvent(com.telsaria.china.ui.base.ActivityLifecycleEvent.Stage.ON_DESTROY));
    }

    protected boolean showWhenLocked() {
        return getResources().getBoolean(R.bool.showActivitiesWhenLocked);
    }

    protected void updateViews() {
    }

    protected void initViews() {
    }

    protected void initRetains() {
    }

    protected void bindServices() {
    }

    protected void unbindServices() {
    }

    protected void initFragments(FragmentManager fragmentManager) {
    }
}
