// Stand-in for Firebase Crashlytics (the crash reporting service, which needs a configured Firebase app and its
// servers): while collection is enabled, breadcrumbs and recorded exceptions go to the device log, tagged with the
// user id.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * Starts false, so nothing is logged until collection is enabled; Firebase Crashlytics
     * collects by default.
     */
    private volatile boolean collectionEnabled;
    private volatile String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, "[" + userId + "] " + message);
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e(TAG, "[" + userId + "] non-fatal", throwable);
        }
    }
}
