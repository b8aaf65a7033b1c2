/*
 * Dialog fragment base that forwards each lifecycle callback to an injected
 * ChinaDialogFragmentDelegator and holds an event-bus subscription for its lifetime. onCreate
 * injects dependencies, creates loggers and registers the fragment as a subscriber before it
 * attaches the delegator. onDestroy unregisters every subscription after the delegator's onDestroy
 * has run.
 */
package com.telsaria.china.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;

public class ChinaDialogFragment extends DialogFragment {

    protected ChinaDialogFragmentDelegator delegator;

    protected SubscriptionHandler subscriptionHandler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Before the first onCreate the delegator has not been injected yet, so injection runs
        // here only for an instance that already has one.
        if (delegator != null) {
            MetaHelper.inject(this, getActivity());
            delegator.attach(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MetaHelper.inject(this);
        MetaHelper.inject(this, getActivity());
        MetaHelper.createLoggers(this);
        subscriptionHandler = MetaHelper.registerSubscriber(this);

        // Must come after the inject calls above, which set delegator;
        // ChinaDialogFragment_Metacode.inject assigns it for an ActivityScope.
        delegator.attach(this);
        delegator.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        delegator.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Initialize views here
     */
    protected void initViews() {
        // An override that does not call super skips the delegator's initViews.
        delegator.initViews();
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
        // Releases the handler obtained in onCreate, so the destroyed fragment stops receiving bus
        // messages.
        subscriptionHandler.unregisterAll();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegator.onDetach();
    }

}
