/*
 * Shared steps that move the account tests from screen to screen under Robolectric. start and next
 * build each started activity from its intent, and open records its controller in CONTROLLERS so
 * later steps can pause and resume it. idle advances the main looper in 16 ms frames. until also
 * sleeps in wall time, so answers from background threads can reach the looper. The higher-level
 * steps chain these calls: registration, log-in and terms acceptance each wait for the next
 * started screen before using it. This is why most steps must run in the order the app shows its
 * screens.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;

import bookingserver.BookingServer;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.PasswordView;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Steps the account tests share: start the app, follow started screens, wait for the server's answers. */
public final class AccountSteps {

    /**
     * Entries are added only by open and removed only by registeredMain's clear; the splash built
     * in start is never stored, so grantAsked and pauseAndResume cannot be used on it.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private AccountSteps() {
    }

    /** Starts the launcher (splash) and returns the screen it hands over to. */
    public static Activity start() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // 2000 ms covers the splash's pause before it starts the next screen.
        idle(2000);
        return next(splash);
    }

    /** Builds and shows the screen the given one started last. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call uses up one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from, intent);
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // The controller is kept keyed by its activity for later lifecycle steps.
            CONTROLLERS.put(c.get(), c);
            // idle(0) runs only tasks already due and does not move the clock.
            idle(0);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a finished screen's result back to the screen that started it for result. */
    public static void back(Activity child, Activity parent) {
        ShadowActivity c = shadowOf(child);
        // receiveResult finds the request code by the intent the parent started, which is the
        // child's own intent.
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        idle(0);
    }

    /** Runs the main looper for the given time in frame-sized steps (animations post their follow-ups as they go). */
    public static void idle(long ms) {
        // Due tasks run first; then each step moves the clock 16 ms, so idle(600) takes 38 steps
        // (t = 0 … 592), or 608 ms.
        shadowOf(Looper.getMainLooper()).idle();
        for (long t = 0; t < ms; t += 16) shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (server answers come on background threads), at most 30 s (a loaded machine answers slowly). */
    public static void until(BooleanSupplier condition) {
        // Wall time, not looper time, because the awaited answers come from other threads.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // fail throws, which ends the loop with the test failing.
            if (System.currentTimeMillis() > end) fail("condition not reached");
            try {
                // The sleep gives background threads time to post; idle(32) then runs what they
                // posted and moves two frames.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(32);
        }
    }

    /** Waits for the next screen the given one starts, and shows it. */
    public static Activity nextWhenStarted(Activity from) {
        // peekNextStartedActivity leaves the intent in place, so next can still take it.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The user grants what the screen asked for in the system dialog, which pauses and resumes the screen. */
    public static void grantAsked(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission asked", r);
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        // Pausing before the answer and resuming after it copies how the system dialog covers the
        // screen.
        CONTROLLERS.get(a).pause();
        // A zeroed array means every permission is PERMISSION_GRANTED, whose value is 0.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        CONTROLLERS.get(a).resume();
        idle(0);
    }

    /** Welcome → individual log in: the phone screen. */
    public static Activity individualLogin(Activity welcome) {
        welcome.findViewById(R.id.welcomeActivity_individualButton).performClick();
        // Gives the welcome screen time to start the phone screen before next reads it.
        idle(1500);
        return next(welcome);
    }

    /** Welcome → individual log in → phone entered → continue: the screen that opens next (registration or the password step). */
    public static Activity enterPhone(Activity welcome, String phone) {
        Activity login = individualLogin(welcome);
        ((PhoneNumberEditText) login.findViewById(R.id.loginIndividualInputPhoneFragment_phoneNumberEditText)).getPhoneEditText().setText(phone);
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        // Returns the log-in screen itself; callers wait for what it starts with nextWhenStarted.
        return login;
    }

    /** Agrees to the terms on the modal the screen opened and hands the answer back. */
    public static void agreeTerms(Activity from) {
        Activity terms = nextWhenStarted(from);
        ((CompoundButton) terms.findViewById(R.id.termsAndConditionsModalFragment_agreeSwitcher)).setChecked(true);
        terms.findViewById(R.id.termsAndConditionsModalFragment_positiveButton).performClick();
        back(terms, from);
    }

    /** Types the code the server texted to the phone into the code screen. */
    public static void typeCode(Activity code, String phone) {
        List<String> texts = BookingServer.messagesTo(phone);
        // The most recent message is taken as the code and appended one character at a time, as
        // typing does; with no messages, get(-1) throws.
        for (char ch : texts.get(texts.size() - 1).toCharArray())
            ((PasswordView) code.findViewById(R.id.recoveryPasswordActivity_passwordView)).getEditText().append(String.valueOf(ch));
    }

    /** From the welcome screen, registers a new individual account up to the code screen, which it returns. */
    public static Activity registerUpToCode(Activity welcome, String phone) {
        Activity login = enterPhone(welcome, phone);
        Activity register = nextWhenStarted(login);
        ((EditText) register.findViewById(R.id.registerIndividualActivity_nameEditText)).setText("Rana Haddad");
        // Moves focus from the name field to the email field before the continue tap.
        register.findViewById(R.id.registerIndividualActivity_emailEditText).requestFocus();
        register.findViewById(R.id.loginActivity_continueButton).performClick();
        agreeTerms(register);
        return nextWhenStarted(register);
    }

    /** Registers and logs in a new individual account the app's way and grants the permissions it asks for; returns the finished code screen. */
    private static Activity registered(String phone) {
        Activity code = registerUpToCode(start(), phone);
        // The code is looked up under the number with 961 in front, which is how the messages are
        // filed for this phone.
        typeCode(code, "961" + phone);
        // The code screen finishes once the log-in completes.
        until(code::isFinishing);
        // Granted on the application directly, so the restarted app finds these permissions
        // already held and asks for nothing.
        shadowOf(code.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        return code;
    }

    /** Registers and logs in a new individual account the app's way, grants the permissions it asks for, and restarts the app: the main screen. */
    public static Activity loggedInMain(String phone) {
        registered(phone);
        Activity main = start();
        acceptUpdatedTerms(main);
        return main;
    }

    /**
     * As loggedInMain up to the restart, but the screens of the registration are left (paused) first, as on a device, so
     * they don't answer the main screen's events; the main screen is returned before its terms check is answered.
     */
    public static Activity registeredMain(String phone) {
        Activity code = registered(phone);
        // Only screens of the same Application are paused, so controllers from another Application
        // are left untouched before the list is cleared.
        for (ActivityController<? extends Activity> c : CONTROLLERS.values()) if (c.get().getApplication() == code.getApplication()) c.pause();
        CONTROLLERS.clear();
        return start();
    }

    /** A new individual account logged in the app's way, its updated terms accepted on the main screen, which is returned. */
    public static Activity acceptedMain(String phone) {
        Activity main = registeredMain(phone);
        // Waits up to 30 s first, because acceptUpdatedTerms alone gives up after 3 s.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        acceptUpdatedTerms(main);
        return main;
    }

    /** The screen goes to the background and comes back, as when a screen opened on top of it closes. */
    public static void pauseAndResume(Activity a) {
        CONTROLLERS.get(a).pause();
        CONTROLLERS.get(a).resume();
        idle(0);
    }

    /**
     * The main screen asks the server whether the terms are accepted and, when they are not (the server keeps the
     * answer per account and session, which an earlier test in this process may have given), opens the updated terms: agreed.
     */
    public static void acceptUpdatedTerms(Activity main) {
        // A short limit and a silent return: the terms screen opens only when the server reports
        // the terms as not accepted.
        long end = System.currentTimeMillis() + 3000;
        while (shadowOf(main).peekNextStartedActivity() == null && System.currentTimeMillis() < end) idle(32);
        if (shadowOf(main).peekNextStartedActivity() == null) return;
        Activity terms = next(main);
        // The modal host must show the updated-terms fragment, not another modal.
        assertEquals("APPLICATION_TERMS_UPDATED_FRAGMENT", terms.getIntent().getStringExtra("FRAGMENT_CONTENT_TAG"));
        ((CompoundButton) terms.findViewById(R.id.applicationTermsUpdatedModalFragment_agreeSwitcher)).setChecked(true);
        // Gives the switch time to take effect before the positive button is tapped.
        idle(600);
        terms.findViewById(R.id.applicationTermsUpdatedModalFragment_positiveButton).performClick();
        until(terms::isFinishing);
        back(terms, main);
    }

    /** The view of the modal on top of a modal host. */
    public static View top(Activity host) {
        List<Fragment> fragments = ((FragmentActivity) host).getSupportFragmentManager().getFragments();
        // The last fragment in getFragments is taken as the top one; an empty list throws.
        return fragments.get(fragments.size() - 1).getView();
    }

    /** Taps the positive button of the modal on top of a modal host. */
    public static void confirm(Activity host) {
        idle(600);
        // The submit modal's button is tried first, then the confirm modal's; if neither exists
        // the click throws.
        View v = top(host).findViewById(R.id.baseSubmitModalFragment_positiveButton);
        (v != null ? v : top(host).findViewById(R.id.baseConfirmModalFragment_positiveButton)).performClick();
        idle(0);
    }

    /** The step shown on the corporate login screen. */
    public static Fragment corporateStep(Activity login) {
        return ((FragmentActivity) login).getSupportFragmentManager().findFragmentById(R.id.login_corporate_fragment);
    }

    /** Types into the corporate login step's field and continues; returns once the step changed (or the screen closed). */
    public static void enterCorporate(Activity login, String value) {
        Fragment before = corporateStep(login);
        ((EditText) before.getView().findViewById(R.id.loginCorporateAuthFieldValueFragment_authFieldEditText)).setText(value);
        idle(600);
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        // An identity comparison: a new fragment instance means the step has moved on.
        until(() -> corporateStep(login) != before || login.isFinishing());
        idle(600);
    }

    /** On the corporate login screen: account 1001, PIN 1234, the first caller of the offered list, a phone; until logged in. */
    public static void loginCorporate(Activity login) {
        enterCorporate(login, "1001");
        // The second step takes the PIN.
        enterCorporate(login, "1234");
        Activity options = nextWhenStarted(login);
        RecyclerView list = findRecycler(options.getWindow().getDecorView());
        // Rows are bound only after layout, so the wait lasts until position 0 has a holder.
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Hands the chosen caller back to the log-in screen, which then shows the phone step.
        back(options, login);
        ((PhoneNumberEditText) corporateStep(login).getView().findViewById(R.id.loginCorporateCallerFragment_phoneNumberEditText))
                .getPhoneEditText().setText("71400001");
        idle(600);
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        until(login::isFinishing);
    }

    /**
     * Depth-first search in child order; returns the first RecyclerView found, or null when there
     * is none.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Taps the row at the given position of the screen's list, once the list shows it. */
    public static void tapRow(Activity a, int position) {
        RecyclerView list = findRecycler(a.getWindow().getDecorView());
        // A null list makes the wait throw inside the condition.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }
}
