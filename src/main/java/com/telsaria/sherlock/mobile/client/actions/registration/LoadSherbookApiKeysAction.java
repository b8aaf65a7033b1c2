/*
 * Makes sure the Sherbook API key and token are held in encrypted preferences, fetching them from
 * Firebase Remote Config when either is missing, none was ever fetched, or the last fetch is at
 * least an hour old. execute checks connectivity, starts fetchAndActivate, and then blocks on
 * monitor until the success, failure or cancel listener records its outcome and calls
 * fetchFinished. A recorded error is thrown as a RestNetworkError. On success updatePrefs copies
 * both values and the fetch time into preferences, and the returned BaseResponse carries no data.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.concurrent.atomic.AtomicReference;

public class LoadSherbookApiKeysAction extends SecurityRestAction<BaseResponse> {

    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    protected ConnectivityManager connectivityManager;
    protected Logger logger;

    /**
     * Guards fetchFinished: listeners set the flag and notify under this lock while execute waits
     * on it. The flag is never cleared, so one instance serves a single fetch.
     */
    final Object monitor = new Object();
    private boolean fetchFinished;

    public LoadSherbookApiKeysAction() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    @Override
    protected BaseResponse execute(RestManager manager) throws RestError {
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        logger.d("Sherbook api keys fetch. Last fetch at:" + getLastFetchMillis() + "ms" + " elapsed:" + getLastFetchElapsedSeconds() + "s");
        if (!isNetworkConnected()) {
            throw new RestNetworkError("Network unavailable");
        }
        // Example: both keys are stored and the last fetch was 5000 s ago, so elapsed is 5000 ≥
        // 3600 and a new fetch runs. At 1200 s with both keys present, Remote Config is not
        // contacted.
        if (!isSherbookApiKeyExists() || getLastFetchMillis() == -1L || getLastFetchElapsedSeconds() >= 3600L) {
            // Carries a listener's error back to the waiting thread; each listener sets it before
            // calling fetchFinished, so it is visible once the wait ends.
            final AtomicReference<RestNetworkError> throwable = new AtomicReference<>(null);
            Task<Boolean> fetchTask = rc.fetchAndActivate();
            fetchTask.addOnSuccessListener(activated -> {
                String key = rc.getString("sherbook_public_key");
                String authToken = rc.getString("sherbook_authentication_token");
                // A false activation result counts as failure, just like an empty key or token.
                boolean keysValid = activated && StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(authToken);
                logger.d("Sherbook api keys fetch result: success, activated(" + activated + "), keys valid(" + keysValid + ")");
                if (keysValid) {
                    updatePrefs();
                    fetchFinished();
                } else {
                    throwable.set(new RestNetworkError(activated ? "Remote Config fetched empty values" : "Remote Config values not activated"));
                    fetchFinished();
                }
            })
                    .addOnFailureListener(ex -> {
                        logger.d("Sherbook api keys fetch result: failure, excp(" + ex.getClass().getName() + " " + ex.getMessage() + ")");
                        throwable.set(new RestNetworkError(ex.getMessage()));
                        fetchFinished();
                    })
                    .addOnCanceledListener(() -> {
                        logger.d("Sherbook api keys fetch result: cancelled");
                        throwable.set(new RestNetworkError("Remote Config fetch cancelled"));
                        fetchFinished();
                    });
            // Blocks until a listener reports. Task listeners added without an executor run on the
            // main thread, so execute has to run off the main thread for this wait to end.
            waitFetchResult();
            if (throwable.get() != null) {
                throw throwable.get();
            }
            // Reached only after a successful fetch, once updatePrefs has copied the values; it
            // clears the Remote Config instance's fetched and activated values.
            rc.reset();
        }
        return new BaseResponse();
    }

    private void waitFetchResult() {
        synchronized (monitor) {
            try {
                // the listeners may run before this thread gets here: a finished fetch is not waited for
                while (!fetchFinished) monitor.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void fetchFinished() {
        synchronized (monitor) {
            fetchFinished = true;
            monitor.notify();
        }
    }

    private boolean isNetworkConnected() {
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.isAvailable() && mobile.isConnected())
            || (wifi != null && wifi.isAvailable() && wifi.isConnected());
    }

    private boolean isSherbookApiKeyExists() {
        // Blank or whitespace-only stored values count as missing and force a fetch.
        return StringUtils.isNotBlank(encryptedPrefsProvider.getPrefs().getString("SHERBOOK_PUBLIC_KEY", ""))
                && StringUtils.isNotBlank(encryptedPrefsProvider.getPrefs().getString("SHERBOOK_AUTHENTICATION_TOKEN", ""));
    }

    private void updatePrefs() {
        FirebaseRemoteConfig frc = FirebaseRemoteConfig.getInstance();
        // Runs only before any save has been recorded. It sets a one-hour minimum fetch interval,
        // matching the 3600 s threshold in execute, and a 10 s fetch timeout;
        // setConfigSettingsAsync is not awaited.
        if (getLastFetchMillis() == -1L) {
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .setFetchTimeoutInSeconds(10L)
                    .build();
            frc.setConfigSettingsAsync(configSettings);
        }
        String key = frc.getString("sherbook_public_key");
        String authToken = frc.getString("sherbook_authentication_token");
        long now = System.currentTimeMillis();
        if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(authToken)) {
            // The stored time is the moment of this save, and later elapsed checks measure from
            // it.
            encryptedPrefsProvider.getPrefs().edit()
                    .putString("SHERBOOK_PUBLIC_KEY", key)
                    .putString("SHERBOOK_AUTHENTICATION_TOKEN", authToken)
                    .putLong("SHERBOOK_LAST_FETCH_DATE_MILLIS", now)
                    .apply();
        }
    }

    private long getLastFetchElapsedSeconds() {
        // Integer division truncates, so 3,599,999 ms since the last fetch gives 3599 s, still
        // under the refetch threshold.
        return (System.currentTimeMillis() - getLastFetchMillis()) / 1000;
    }

    private long getLastFetchMillis() {
        return encryptedPrefsProvider.getPrefs().getLong("SHERBOOK_LAST_FETCH_DATE_MILLIS", -1);
    }
}
