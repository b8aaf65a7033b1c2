package com.telsaria.sherlock.mobile.client.beirut.app;

import android.preference.PreferenceManager;

import com.telsaria.sherlock.mobile.client.R;

import bookingserver.BookingServer;

/**
 * The manifest's Application as tests and the launcher start it (robolectric.properties): the host's part first,
 * the stand-in booking server and the server-URI setting pointing at it, then the app itself.
 */
public class TestBeirutClientApplication extends BeirutClientApplication {

    @Override
    public void onCreate() {
        try {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(getString(R.string.pref_server_uri_key), BookingServer.start())
                    .putBoolean("MANUAL_SERVER_URI_SET", true)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
