/*
 * Base FragmentActivity that forwards each lifecycle step to an injected ChinaActivityDelegator
 * and exposes empty hooks for subclasses. Its constructor runs injection, logger creation, bus
 * registration and observer setup, so all of them exist before onCreate. Each setContentView
 * overload binds views after the content is set and calls initFragments only while no fragments
 * exist. onDestroy ends by notifying the lifecycle observers.
 */
package com.telsaria.china.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.observer.Observers;

public class ChinaFragmentActivity extends FragmentActivity {
    protected ChinaActivityDelegator delegator;

    protected SubscriptionHandler subscriptionHandler;

    public ChinaFragmentActivity() {
        MetaHelper.inject(this); 
        MetaHelper.inject(this, this);
        MetaHelper.createLoggers(this);
        // Set in the constructor, so onDestroy unregisters without checking for null.
        subscriptionHandler = MetaHelper.registerSubscriber(this); 
        MetaHelper.createObservable(this);
    }

    /**
     * Reset by onCreate and set by the first onStart after it, so updateViews does not run again
     * on later restarts.
     */
    private boolean mUpdateViewsCalled = false;
    /**
     * Uses the ui.base lifecycle type, not this package's bus message. The metacode's
     * applyObservable fills it.
     */
    protected Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> observers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        delegator.onCreate(savedInstanceState);

        if (showWhenLocked())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Restored values come from delegator.onCreate above, so fresh values are set only when no
        // bundle exists.
        if (savedInstanceState == null)
            initRetains();

        bindServices();
        initViews();
        mUpdateViewsCalled = false;
    }

    @Override
    public void setContentView(int resId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Checked before super.setContentView. After a recreation the manager already holds
        // restored fragments, and initFragments is then skipped.
        boolean isFirstTime = ArrayUtils.isEmpty(fragmentManager.getFragments());

        super.setContentView(resId);
        // Called after super, so views and click handlers are bound against the content just set.
        delegator.setContentView(resId, null, null);

        if (isFirstTime)
            initFragments(fragmentManager);
    }

    @Override
    public void setContentView(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean isFirstTime = ArrayUtils.isEmpty(fragmentManager.getFragments());

        super.setContentView(view);
        // 0 means a view, rather than a layout resource, was supplied.
        delegator.setContentView(0, view, null);

        if (isFirstTime)
            initFragments(fragmentManager);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams ph) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean isFirstTime = ArrayUtils.isEmpty(fragmentManager.getFragments());

        super.setContentView(view, ph);
        delegator.setContentView(0, view, ph);

        if (isFirstTime)
            initFragments(fragmentManager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
                // Skips updateViews when the runnable runs after delegator.onDestroy has detached
                // the activity.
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
        subscriptionHandler.unregisterAll();
        unbindServices();

        // Runs after subscriptions and services are released. Observers get ON_DESTROY once and
        // are then cleared.
        observers.notifyAndClear(new com.telsaria.china.ui.base.ActivityLifecycleEvent(com.telsaria.china.ui.base.ActivityLifecycleEvent.Stage.ON_DESTROY));
    }

    protected boolean showWhenLocked() {
        // Override to change whether onCreate adds FLAG_SHOW_WHEN_LOCKED; by default it reads a
        // boolean resource.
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
