// Stand-in for Facebook app events (the Facebook SDK, which needs a Facebook app id and its servers): activating the
// app logs the app-activation event to the device log.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("AppEvents", "fb_mobile_activate_app: " + application.getPackageName());
    }
}
