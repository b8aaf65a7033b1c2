/*
 * Test helpers that drive the app's own actions and screens under Robolectric for the tracking
 * tests. Actions run on a worker thread while the caller keeps idling the main looper, so work
 * they post to the main thread still runs; waitFor is the shared polling loop behind run,
 * openBooking, menu and bookingScreenJob. logIn must come before book, since booking uses the
 * stored profile. The screen helpers consume Robolectric's queue of started activities: next, menu
 * and bookingScreenJob each take intents off it, so the order in which a test calls them must
 * match the order in which the screens started things.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.registration.LoadSherbookApiKeysAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RegistrationAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import bookingserver.BookingServer;

import org.robolectric.Robolectric;

/** Shared steps of the tracking tests: log in and book the way the app's actions do, wait for screens. */
final class TrackingTestSupport {
    /**
     * Single-element list for the service and payment-type list actions, which take a list of
     * customer types rather than one value.
     */
    private static final List<CustomerType> RETAIL = Collections.singletonList(CustomerType.RETAIL);

    /** Runs an action on a background thread as the app does, idling the main looper meanwhile. */
    static <R> R run(com.telsaria.china.actions.Action<R> action) throws Exception {
        // The worker calls ActionExecutor.execute, so the action behaves as it does in the app;
        // anything it throws is kept in the FutureTask until get.
        java.util.concurrent.FutureTask<R> task = new java.util.concurrent.FutureTask<>(() -> new ActionExecutor().execute(action));
        new Thread(task).start();
        // Polls isDone while idling the main looper; if the action has not finished within
        // waitFor's limit, an AssertionError is thrown instead of a result.
        waitFor(task::isDone);
        // The task is already done here, so get returns at once; a failure inside the action comes
        // out wrapped in ExecutionException.
        return task.get();
    }

    private TrackingTestSupport() {
    }

    /** Registers a new phone, takes the texted password and logs in with it (stores the profile as the app does); returns the phone. */
    static String logIn() throws Exception {
        // Math.random()*899999 is cast down to 0..899998, so the suffix is 100000..999998 and
        // always six digits; a draw of 0.5 gives 100000 + 449999 = 549999. The random suffix makes
        // repeated calls unlikely to register the same phone twice.
        String phone = "+4477009" + (100000 + (int) (Math.random() * 899999));
        // The API keys are loaded first; registration and log-in run only after this call has
        // returned.
        run(new LoadSherbookApiKeysAction());
        run(new RegistrationAction("Test Rider", "rider@example.com", phone));
        // The newest text sent to the phone is taken as the password; with no texts, get(-1)
        // throws IndexOutOfBoundsException.
        List<String> texts = BookingServer.messagesTo(phone);
        run(new LoginRetailAction(texts.get(texts.size() - 1), phone));
        return phone;
    }

    /** Books an ASAP ride from the first to the second address the search finds for the query. */
    static UUID book(String query) throws Exception {
        // A null date reaches ConfirmJobAction as date == null, so the ride is booked as soon as
        // possible.
        return book(query, null);
    }

    /** Idles the main looper until the condition holds (network calls run on other threads), at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms on the looper clock plus 50 ms of real sleep give the 10 s limit on
        // each clock; the condition is checked after each idle, so a condition that already holds
        // returns after one round.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));   // posts from other threads are due a little later
            if (condition.call()) return;
            // Real sleep gives worker threads wall-clock time to finish, since idling only
            // advances the simulated clock.
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Opens the booking's screen the way the main screen does. */
    static com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity openBooking(UUID id) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity.class);
        // The screen reads the booking id and customer type from these extras.
        intent.putExtra("BOOKING_HISTORY_ITEM_ID", id);
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity a =
                Robolectric.buildActivity(com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity.class, intent).setup().get();
        // bookingDetails is set once the screen has loaded the booking, so the returned activity
        // already shows it.
        waitFor(() -> a.bookingDetails != null);
        return a;
    }

    /** Clicks the first shown view whose text is the given string resource's. */
    static void click(android.view.View root, int textId) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // clicks closer than 0.7 s to the clock's start are dropped
        String text = root.getContext().getString(textId);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text that contains the string, ignoring case, so only
        // exact matches are kept; every match is a TextView because only text was searched.
        found.removeIf(v -> !text.equals(((android.widget.TextView) v).getText().toString()));
        if (found.isEmpty()) throw new AssertionError("no view says " + text);
        ((android.view.View) (found.get(0).hasOnClickListeners() ? found.get(0) : found.get(0).getParent())).performClick();
        // Runs what the click posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first list under the view. */
    static androidx.recyclerview.widget.RecyclerView find(android.view.View v) {
        // Depth-first, children in index order, so a list nearer the start of the tree wins;
        // returns null when the tree holds no RecyclerView.
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView r = find(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /** Builds the activity the given one started last, from its own intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the activity started before or after it, not the same one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Ends the exit animation of a fragment replaced on screen: under Robolectric it never ends, so the fragment would keep
     *  its old view and not build it again (and reload) when the back stack brings it back. */
    static void endExitAnimation(androidx.fragment.app.Fragment fragment) {
        for (android.view.animation.Animation animation : shadowOf(fragment.getView()).getAnimations()) {
            android.view.animation.Transformation t = new android.view.animation.Transformation();
            // The 1x1 sizes only satisfy initialize; the sizes do not matter for ending the
            // animation.
            animation.initialize(1, 1, 1, 1);
            // The first getTransformation starts the animation at the current uptime.
            animation.getTransformation(android.os.SystemClock.uptimeMillis(), t);
            // A time past computeDurationHint, which includes the start offset and repeats, plus 1
            // ms makes the animation finish and fire its end callbacks.
            animation.getTransformation(android.os.SystemClock.uptimeMillis() + animation.computeDurationHint() + 1, t);
        }
        // Runs the work the end callbacks posted, such as removing the old view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Books a ride like book(query), for the given pickup time (null: as soon as possible). */
    static UUID book(String query, java.util.Date date) throws Exception {
        JobContext job = new JobContext();
        // The search uses fixed coordinates and must return at least two addresses, because the
        // first becomes the pickup and the second the drop-off; fewer make get(1) throw.
        List<? extends Address> found = run(new LoadAddressByQueryAction(AddressSearchType.PICKUP, query, 51.5, -0.12,
                CustomerType.RETAIL, new ArrayList<>())).value.addresses;
        job.stops.add(new Stop(found.get(0)));
        job.stops.add(new Stop(found.get(1)));
        // The first service offered for the pickup is taken, using the route info of the fresh
        // JobContext as it stands.
        job.service = run(new LoadAvailableServiceListAction(found.get(0), job.routeInfo, null, RETAIL)).value.services.get(0);
        job.paymentTypePojo = run(new LoadAvailablePaymentTypeListAction(RETAIL, null)).value.paymentTypes.get(0);
        // An empty Price is attached so the job carries a price object when confirmed.
        job.price = new Price();
        // The ASAP flag and the date always agree: book(query) gives true and null, while a given
        // date gives false and that date.
        return run(new ConfirmJobAction(job, CustomerType.RETAIL, date == null, date)).value.jobId;
    }

    /** Opens the booking screen's action menu and picks the item with the given text. */
    static BaseActionActivity menu(Activity a, int textId) throws Exception {
        // The clock is moved on first, as in click, so the menu button's tap is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(com.telsaria.sherlock.mobile.client.R.id.historyItemActivity_actionMenuButton).performClick();
        // peekNextStartedActivityForResult only looks, leaving the intent queued for next to take.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        BaseActionActivity menu = next(a, BaseActionActivity.class);
        click(menu.getWindow().getDecorView(), textId);
        return menu;
    }

    /** Hands a finished menu's result back to the screen that opened it, as Android does. */
    static void handBack(Activity a, Activity menu) throws Exception {
        waitFor(menu::isFinishing);
        // Robolectric finds the request code by the intent the menu was started with, so the
        // menu's own intent is passed back and the screen's onActivityResult gets the menu's code
        // and data.
        shadowOf(a).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
    }

    /** The job the booking screen was opened with, once the screen started it. */
    static JobContext bookingScreenJob(Activity a) throws Exception {
        // Only the first queued start is checked; if some other activity was queued ahead of the
        // booking details screen, this never holds and waitFor fails after 10 s.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null
                && shadowOf(a).peekNextStartedActivity().getComponent().getClassName().endsWith("BookingDetailsActivity"));
        // Takes the intent off the queue and reads the job passed to the booking details screen as
        // a Serializable extra.
        return (JobContext) shadowOf(a).getNextStartedActivity().getSerializableExtra("JOB_CONTEXT");
    }
}
