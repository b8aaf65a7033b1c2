/*
 * Reacts to fatal-error events by scheduling an alarm that relaunches the current activity's
 * intent, then closing the open activities. It also clears a stored force-close cause from
 * preferences a fixed time after creation. The logger, preferences and bus subscription are
 * supplied through FatalErrorHandlerFragment_Metacode during ChinaFragment.onCreate. For that
 * reason, super.onCreate must run before prefs or logger are touched.
 */
package com.telsaria.china.ui.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.telsaria.china.app.ChinaExceptionHandler;
import com.telsaria.china.log.Logger;

/**
 * Fragment for handling fatal errors
 */
public class FatalErrorHandlerFragment extends ChinaFragment {

    /**
     * Set time relevance of last raised error in <clearErrorFlagMs> milliseconds
     */
    protected int clearErrorFlagMs = 10000;
    protected Logger logger;
    protected SharedPreferences prefs;
    protected PendingIntent restartIntent;

    public static FatalErrorHandlerFragment newInstance(int clearErrorFlagMs) {
        FatalErrorHandlerFragment fragment = new FatalErrorHandlerFragment();
        Bundle args = new Bundle();
        args.putSerializable("clearErrorFlagMs", clearErrorFlagMs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The pending intent is built at attach time from a copy of the launching intent, so a
        // later restart reopens the same activity with the same extras.
        restartIntent = PendingIntent.getActivity(activity.getApplication().getBaseContext(), 0,
                new Intent(activity.getIntent()), PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After this call, prefs and logger have been injected; the override for clearErrorFlagMs
        // applies only if the argument was given.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("clearErrorFlagMs")) {
            clearErrorFlagMs = args.getInt("clearErrorFlagMs");
        }
        // Start thread for clearing error flag
        if (prefs.contains("FATAL_ERROR_FORCE_CLOSE_CAUSE")) {
            // With the default of 10000, the flag is removed about ten seconds after creation on a
            // background thread. If the sleep is interrupted, the thread logs and clears the flag
            // early rather than skipping it.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(clearErrorFlagMs);
                    } catch (InterruptedException e) {
                        logger.v("thread interrupted");
                    }
                    if (prefs.contains("FATAL_ERROR_FORCE_CLOSE_CAUSE")) {
                        prefs.edit().remove("FATAL_ERROR_FORCE_CLOSE_CAUSE").apply();
                    }
                }
            }.start();
        }
    }

    /**
     * Package-private so the generated subscriber in the same package can call it. The bus may
     * deliver on any thread, so the work is moved to the UI thread and skipped when not added.
     */
    void onFatalErrorEvent(final ChinaExceptionHandler.FatalErrorEvent event) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Restart app
                    AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    // The alarm fires 1000 ms after now on the wall clock, giving the activities
                    // time to close first.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
                    // Close active activities
                    delegator.closeTopActivities();
                }
            });
        }
    }
}
