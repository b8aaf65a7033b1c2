/*
 * Base fragment that wires dependency injection, loggers, event-bus subscriptions and a lifecycle
 * delegator into the standard fragment callbacks. The instance is retained across configuration
 * changes. In onCreate the fields are filled through MetaHelper, and every later lifecycle
 * callback is forwarded to the injected delegator, which is why injection must happen first.
 * Subclasses hook in through initRetains, updateViews, bindServices and unbindServices;
 * subscriptions and service bindings are released in onDestroy.
 */
package com.telsaria.china.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.DialogManager;

import org.brooth.jeta.eventbus.SubscriptionHandler;

public class ChinaFragment extends Fragment {

    protected ChinaFragmentDelegator delegator;
    protected DialogManager dialogManager;
    protected SubscriptionHandler subscriptionHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On the first attach the delegator is still null, because injection happens in onCreate.
        // A retained instance that is reattached to a new activity does not rerun onCreate, so
        // this branch re-injects against the new activity and rebinds the delegator.
        if (delegator != null) {
            MetaHelper.inject(this, (Activity) context);
            delegator.attach(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        // Retained fields are initialised only on a fresh start. When a state bundle exists,
        // delegator.onCreate restores them instead.
        if (savedInstanceState == null)
            initRetains();

        // delegator and dialogManager are assigned by ChinaFragment_Metacode when the scope is an
        // ActivityScope. They must be set before the delegator calls below, which would otherwise
        // hit a null field.
        MetaHelper.inject(this);
        MetaHelper.inject(this, getActivity());
        MetaHelper.createLoggers(this);
        // The returned handler holds every bus registration made for this fragment, so onDestroy
        // can drop them all at once.
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        delegator.attach(this);
        delegator.onCreate(savedInstanceState);
        bindServices(getActivity().getApplicationContext());
    }

    protected void initRetains() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegator.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        updateViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        delegator.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegator.onResume();
    }

    protected void updateViews() {
    }

    protected void initViews() {
        delegator.initViews();
    }

    protected void updateViewsOnUiThread() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isAdded is checked again inside the runnable because the fragment may be
                    // detached between posting and running on the UI thread.
                    if (isAdded()) {
                        updateViews();
                    }
                }
            });
        }
    }

    /**
     * Always posts to the main looper, even when detached at call time; only the run-time isAdded
     * check guards updateViews.
     */
    protected void updateViewsOnUiThread(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    updateViews();
                }
            }
        }, delay);
    }

    @Override
    public void onPause() {
        super.onPause();
        delegator.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegator.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegator.onDestroy();
        // Unregistering stops bus events from reaching a destroyed fragment.
        subscriptionHandler.unregisterAll();
        unbindServices(getActivity().getApplicationContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegator.onDetach();
    }

    @Deprecated
    public static class CloseFragmentEvent {
        private int fragmentId;

        public CloseFragmentEvent(int fragmentId) {
            this.fragmentId = fragmentId;
        }

        public int getFragmentId() {
            return fragmentId;
        }
    }

    protected void bindServices(Context context) {}

    protected void unbindServices(Context context) {}
}
