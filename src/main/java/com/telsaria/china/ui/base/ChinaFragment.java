/*
 * Base fragment that binds generated metacode to fragment callbacks. Loggers and scope injection
 * run at construction, and activity- and screen-scoped injection run once the host activity
 * exists. Views are bound on the created view, and retained fields go through the saved-state
 * bundle. Bus subscriptions are held from onResume to onPause.
 */
package com.telsaria.china.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;

public class ChinaFragment extends Fragment {
    protected SubscriptionHandler subscriptionHandler;

    public ChinaFragment() {
        MetaHelper.createLoggers(this);
        MetaHelper.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            MetaHelper.restoreRetains(this, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity is only available once the fragment is attached, so this injection
        // cannot run in the constructor.
        FragmentActivity activity = getActivity();
        MetaHelper.inject(this, activity);
        // Screen-scoped fields are injected only when the host is a ScreenActivity; under other
        // hosts they stay unset.
        if (activity instanceof ScreenActivity) {
            MetaHelper.inject(this, ((ScreenActivity) activity).getScreen());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lookup is done against the fragment's own root view, not the activity's window.
        MetaHelper.findViews(this, view);
        MetaHelper.createOnClicks(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptionHandler = MetaHelper.registerSubscriber(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registration in onResume; onPause without a prior onResume would find a null
        // handler.
        subscriptionHandler.unregisterAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        MetaHelper.saveRetains(this, outState);
    }
}
