/*
 * Base plain Activity that passes its lifecycle to ChinaActivityDelegator like the other base
 * activities, but has no fragment handling and no lifecycle observers. The constructor injects the
 * delegator and registers bus subscriptions at once. onCreate restores or initializes retained
 * state, binds services and builds views, and onStart runs updateViews once per creation.
 */
package com.telsaria.china.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;

public class ChinaActivity extends Activity {
    protected ChinaActivityDelegator delegator;

    protected SubscriptionHandler subscriptionHandler;

    public ChinaActivity() {
        MetaHelper.inject(this);
        MetaHelper.inject(this, this);
        MetaHelper.createLoggers(this);
        // Registered during construction, before onCreate, so onDestroy can unregister without a
        // null check.
        subscriptionHandler = MetaHelper.registerSubscriber(this);
    }

    /**
     * False after each onCreate and true after the first onStart that follows, so updateViews runs
     * once per creation.
     */
    private boolean mUpdateViewsCalled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        delegator.onCreate(savedInstanceState);

        if (showWhenLocked())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // Retained fields start fresh only when there is no saved bundle; otherwise the delegator
        // restored them just above.
        if (savedInstanceState == null)
            initRetains();

        bindServices();
        initViews();
        mUpdateViewsCalled = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The delegator binds views and click handlers after super has set the content.
        delegator.setContentView(layoutResID, null, null);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        delegator.setContentView(0, view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams ph) {
        super.setContentView(view, ph);
        delegator.setContentView(0, view, ph);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves retained fields into the bundle that a recreated instance passes to onCreate.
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
                // Once delegator.onDestroy has detached the activity, the posted updateViews is
                // dropped.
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
        // The delegator goes first, so ON_DESTROY is published while subscriptions are still
        // registered. Services are unbound last.
        delegator.onDestroy();
        subscriptionHandler.unregisterAll();
        unbindServices();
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
}
