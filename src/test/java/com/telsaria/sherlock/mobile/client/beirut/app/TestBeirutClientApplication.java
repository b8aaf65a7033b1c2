/*
 * Replaces the manifest Application for tests and launches so that each start behaves like a fresh
 * process. It pauses Choreographer frames and waits for executor threads left from an earlier test
 * to end. It clears the cached app scope, starts and resets BookingServer, and points the
 * server-URI preference at it. It then attaches the Picasso provider and runs the real onCreate.
 * Afterwards it re-injects static fields so they refer to the new scope rather than an earlier
 * one.
 */
package com.telsaria.sherlock.mobile.client.beirut.app;

import android.content.pm.ProviderInfo;
import android.preference.PreferenceManager;

import com.squareup.picasso.PicassoProvider;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;

import java.util.Arrays;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.InjectMetacode;
import org.robolectric.shadows.ShadowChoreographer;

import bookingserver.BookingServer;

/**
 * The manifest's Application as tests and the launcher start it (robolectric.properties): the host's part first,
 * the stand-in booking server and the server-URI setting pointing at it, then the app itself.
 */
public class TestBeirutClientApplication extends BeirutClientApplication {

    @Override
    public void onCreate() {
        // frames advance only with the clock, as on a device: the app's endless animations can't spin the looper
        ShadowChoreographer.setPaused(true);
        // the runtime's own handler, which a device installs before the app's: it reports the error
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        try {
            // a process's threads end with it: the actions a previous test left running end before this test starts
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && Thread.getAllStackTraces().values().stream()
                    .anyMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().equals("com.telsaria.china.actions.ActionExecutor"))); ) {
                Thread.sleep(20);
            }
            // a new process starts without the app scope a previous test's Application cached
            java.lang.reflect.Field scope = ChinaAppScope.class.getDeclaredField("scope");
            scope.setAccessible(true);
            scope.set(null, null);
            String server = BookingServer.start();
            BookingServer.reset(); // each test's server holds only what that test sends
            // commit() writes synchronously, so the URI and the hand-set flag are stored before
            // super.onCreate runs.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(getString(R.string.pref_server_uri_key), server)
                    .putBoolean("MANUAL_SERVER_URI_SET", true)
                    .commit();
        } catch (Exception e) {
            // Any failure in this setup ends the Application's creation with the cause attached.
            throw new IllegalStateException(e);
        }
        // a device creates the manifest's content providers at process start, before the app's onCreate; Robolectric doesn't
        ProviderInfo picasso = new ProviderInfo();
        picasso.authority = getPackageName() + ".com.squareup.picasso";
        // attachInfo gives the provider its context and authority, standing in for the provider
        // start-up the comment above describes.
        new PicassoProvider().attachInfo(this, picasso);
        super.onCreate();
        // and without the statics that classes loaded in a previous test took from that test's scope
        for (Metacode<?> metacode : MetaHelper.metasitory().search(Inject.class)) {
            if (metacode instanceof InjectMetacode) ((InjectMetacode<?>) metacode).injectStatic(MetaHelper.appMetaScope());
        }
    }
}
