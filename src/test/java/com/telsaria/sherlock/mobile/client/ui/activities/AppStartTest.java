/*
 * Runs the app's start against BookingServer and keeps no state in fields: each test builds what
 * it needs through the helpers. logIn registers a customer and logs in with the texted password.
 * run executes an action on a worker thread while the test thread keeps the main looper going.
 * startFromSplash launches the splash with the launcher intent and builds whichever screen it
 * hands over to. Every wait goes through waitFor, which ends after 30 s of real time and fails the
 * test if its condition is still false.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RegistrationAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import bookingserver.BookingServer;

/** The app's start: the splash hands a new user to the welcome screen and a known one to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Without a stored profile the splash leads to the welcome screen, with both its individual
     * and corporate buttons visible.
     */
    @Test
    public void newUserReachesWelcomeScreen() {
        Activity next = startFromSplash();
        assertEquals(WelcomeActivity.class, next.getClass());
        assertTrue(next.findViewById(R.id.welcomeActivity_individualButton).isShown());
        assertTrue(next.findViewById(R.id.welcomeActivity_corporateButton).isShown());
    }

    @Test
    public void userWithStoredProfileReachesMainScreen() {
        logIn("+447700900201");
        Activity next = startFromSplash();
        assertEquals(BeirutMainActivity.class, next.getClass());
        assertNotNull(next.findViewById(R.id.mainActivity_pickupNowLayout));
    }

    /** The automatic log-in with the stored profile logs in again and loads what the app needs (settings into the database). */
    @Test
    public void automaticLoginLoadsRequiredData() {
        logIn("+447700900202");
        // Clears the loaded flag, so the check after the log-in proves that this log-in set it
        // again.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED", false).commit();
        RestActionResult<BaseResponse> result = run(new LoginAction());
        assertEquals(ResponseStatus.OK, result.value.status);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED", false));
        // The settings are now in the database; on a new install the same read gives null, as
        // databaseCreatesItsTables shows.
        assertNotNull(new ActionExecutor().execute(new GetSystemSettingsAction()));
    }

    /** A stored password the server no longer takes: the main screen's log-in is refused, the profile is logged out and the welcome screen shows the server's reason. */
    @Test
    public void automaticLoginWithRejectedPasswordLogsOut() {
        logIn("+447700900203");
        // Overwrites the stored password with one the server never issued, so the next automatic
        // log-in is refused.
        new EncryptedSharedPreferencesProvider().getPrefs().edit().putString("INDIVIDUAL_PROFILE_PASSWORD", "wrong").commit();
        Activity main = startFromSplash();
        AtomicReference<Intent> problem = new AtomicReference<>();
        // Other screens may be started first; they are consumed and dropped, and only the first
        // intent that carries LOGIN_PROBLEM is kept.
        waitFor(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.hasExtra("LOGIN_PROBLEM")) problem.set(started);
            return problem.get() != null;
        }, true);
        assertEquals(WelcomeActivity.class.getName(), problem.get().getComponent().getClassName());
        assertNotNull(problem.get().getStringExtra("LOGIN_DETAILS_MESSAGE"));
        assertFalse(ProfileUtils.checkRetailLogin());
        // Opens the welcome screen from that intent; the dialog it starts first must carry the
        // server's message unchanged.
        Intent message = shadowOf(AccountSteps.open(problem.get())).getNextStartedActivity();
        assertEquals(problem.get().getStringExtra("LOGIN_DETAILS_MESSAGE"), message.getStringExtra("DIALOG_MESSAGE"));
    }

    /** On a new install the database has its tables: reading the settings finds none instead of failing. */
    @Test
    public void databaseCreatesItsTables() {
        assertNull(new ActionExecutor().execute(new GetSystemSettingsAction()));
    }

    /** Registers a retail customer and logs in with the password the server texts, as the app's log-in screens do. */
    private static void logIn(String phone) {
        run(new RegistrationAction("Start Tester", "start@example.com", phone));
        // The newest text is the last in the list, and the password is whatever follows its final
        // space, so "code is ab12" gives "ab12". With no space lastIndexOf gives -1 and the whole
        // text is used; with no texts get(-1) throws.
        List<String> texts = BookingServer.messagesTo(phone);
        String text = texts.get(texts.size() - 1);
        run(new LoginRetailAction(text.substring(text.lastIndexOf(' ') + 1), phone));
    }

    /** Runs an action off the main thread, as the app does, letting the main looper run meanwhile. */
    private static <T> RestActionResult<T> run(Action<RestActionResult<T>> action) {
        AtomicReference<RestActionResult<T>> result = new AtomicReference<>();
        // result stays null until the worker finishes; if the action itself yields null, the wait
        // cannot tell and fails after 30 s.
        new Thread(() -> result.set(new ActionExecutor().execute(action))).start();
        // Passes false, so only tasks already due on the main looper run and the clock does not
        // move.
        waitFor(() -> result.get() != null, false);
        return result.get();
    }

    /** The launcher as the system starts it, and the screen it hands over to once its pause is over. */
    private static Activity startFromSplash() {
        // The same intent the system uses to launch the app, so the splash sees the launcher's
        // action and category.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Lets the clock move by frames until the splash queues its next screen; peek leaves that
        // intent in place for the read below.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, true);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        try {
            // The class comes from the intent's component, so one helper serves both the welcome
            // and the main screen.
            Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // A decor view wider than zero means the new screen has been laid out, so view checks
            // such as isShown see real state.
            waitFor(() -> a.getWindow().getDecorView().getWidth() > 0, true);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run (and the clock move on by frames, if asked) until the condition holds, for 30 s at most. */
    private static void waitFor(BooleanSupplier condition, boolean frames) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // With frames, each pass advances the paused main looper by 16 ms, about one frame at
            // 60 Hz, and runs what comes due; otherwise only what is due now runs.
            if (frames) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Checks the condition once more after the loop, so a condition met at the deadline passes
        // and one never met fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
