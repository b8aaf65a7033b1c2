/*
 * Extends the shared client application so that, once the base startup has run, the Facebook SDK
 * logs an app-activation event.
 */
package com.telsaria.sherlock.mobile.client.beirut.app;

import com.facebook.appevents.AppEventsLogger;
import com.telsaria.sherlock.mobile.client.app.SherlockClientApplication;

public class BeirutClientApplication extends SherlockClientApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppEventsLogger.activateApp(this);
    }

}
