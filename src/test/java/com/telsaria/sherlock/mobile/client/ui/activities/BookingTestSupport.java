/*
 * Holds the shared steps the booking tests build on. execute runs the app's actions on a worker
 * thread while idleUntil pumps the main looper, and every other wait goes through idleUntil too.
 * Log-in reads the password from the texts BookingServer keeps. bookingScreen and dropoffChoice
 * build the address screen with the extras the main screen would pass, pick the drop-off, and
 * build whatever that screen starts. passRedirectPage and passCardPage stand in for the web pages
 * that payments and added cards go through. Every screen change is read from the opener shadow's
 * started-activity queue, and each read consumes the intent.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RegistrationAction;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import bookingserver.BookingServer;

/** Shared steps of the booking tests: log in as the app does, and reach the booking screen the app's way. */
public final class BookingTestSupport {

    /**
     * One executor serves every test. execute runs it on a worker thread, while bookingScreen,
     * dropoffChoice and addPayPalAccount call it directly on the test thread.
     */
    static final ActionExecutor EXECUTOR = new ActionExecutor();

    /** Registers a retail customer and logs in with the password the server texts, through the app's own actions. */
    public static void logIn(String phone) {
        execute(new RegistrationAction("Test Rider", "rider@example.com", phone));
        List<String> texts = BookingServer.messagesTo(phone);
        // Only the latest text counts; if no text was sent, get(-1) throws.
        String text = texts.get(texts.size() - 1);
        // The password is taken as the text after the last space in the message.
        execute(new LoginRetailAction(text.substring(text.lastIndexOf(' ') + 1), phone));
    }

    public static Address address(String query) {
        // The first result of a pickup search with zero coordinates is used; an empty result
        // throws.
        return execute(new LoadAddressByQueryAction(AddressSearchType.PICKUP, query, 0, 0,
                CustomerType.RETAIL, new ArrayList<>())).value.addresses.get(0);
    }

    /** Runs an action off the main thread, as the app does, idling the main looper meanwhile. */
    public static <T> RestActionResult<T> execute(Action<RestActionResult<T>> action) {
        // The AtomicReference publishes the worker thread's result to the test thread.
        AtomicReference<RestActionResult<T>> result = new AtomicReference<>();
        new Thread(() -> result.set(EXECUTOR.execute(action))).start();
        // The main looper must be idled on the test thread meanwhile, so that anything the action
        // posts to the main thread runs. If the action throws or returns null, nothing is set and
        // this returns null after ten seconds.
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /** The drop-off choice with the pickup chosen, as the pickup choice opens it; choosing the drop-off opens the booking screen. */
    public static <T extends Activity> T bookingScreen(Class<T> type, String pickup, String dropoff) {
        // With delivery false, the first service that is not marked for delivery is used.
        return bookingScreen(type, pickup, dropoff, false);
    }

    /** As above, with the main screen's carousel on its first delivery service (or first ride service). */
    public static <T extends Activity> T bookingScreen(Class<T> type, String pickup, String dropoff, boolean delivery) {
        ArrayList<Stop> stops = new ArrayList<>();
        stops.add(new Stop(address(pickup)));
        // the main screen loads the services offered at the pickup for its carousel
        execute(new LoadAvailableServiceListAction(stops.get(0).address, null, null, ProfileUtils.getLoginCustomerTypes()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeirutSelectAddressActivity.class)
                .putExtra("JOB_STOP_LIST", stops).putExtra("ADDRESS_TYPE", AddressSearchType.DROPOFF)
                .putExtra("CUSTOMER_TYPE", CustomerType.RETAIL)
                // the main screen's service carousel stands for its first card when none is chosen
                .putExtra("SERVICE", EXECUTOR.execute(new GetAvailableServiceListAction(CustomerType.RETAIL)).stream()
                        .filter(s -> Boolean.TRUE.equals(s.delivery) == delivery).findFirst().get());
        BeirutSelectAddressActivity select = Robolectric.buildActivity(BeirutSelectAddressActivity.class, intent).setup().get();
        select.onCreateNewStop(CustomerType.RETAIL, address(dropoff));
        // The booking screen is built from the intent the address screen started when the drop-off
        // was chosen.
        return next(select, type);
    }

    /**
     * Drives a payment page the way the provider does: the page loads the redirect, the provider's answer lands on the
     * mirror page, and the page's result goes back to the screen that opened it.
     */
    public static void passRedirectPage(Activity opener, Intent redirect) {
        // Only a PayPal redirect gets the PayPal subclass; every other page uses the base
        // RedirectActivity.
        Class<? extends RedirectActivity> type = redirect.getComponent().getClassName().equals(PayPalRedirectActivity.class.getName())
                ? PayPalRedirectActivity.class : RedirectActivity.class;
        RedirectActivity page = Robolectric.buildActivity(type, redirect).setup().get();
        // Robolectric loads no pages, so onPageFinished is fired by hand with the URL the page was
        // given.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, page.webView.getUrl());
        // The page sets its result as it finishes, so the result is only read after that.
        idleUntil(page::isFinishing);
        // The redirect intent is passed as the request so the opener matches the answer to the
        // screen it started.
        shadowOf(opener).receiveResult(redirect, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** Adds a PayPal account on the payment types screen (opened from the menu), choosing PayPal in its chooser. */
    public static ProfilePaymentTypeActivity addPayPalAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfilePaymentTypeActivity.class)
                .putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        ProfilePaymentTypeActivity screen = Robolectric.buildActivity(ProfilePaymentTypeActivity.class, intent).setup().get();
        screen.findViewById(R.id.profilePaymentTypeActivity_addPaymentLayout).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(chooser, 115, null); // the chooser's answer for PayPal
        Intent[] redirect = new Intent[1];
        // The payment screen starts the PayPal page only after handling the chooser's answer, so
        // the test waits for it.
        idleUntil(() -> (redirect[0] = shadowOf(screen).getNextStartedActivity()) != null);
        passRedirectPage(screen, redirect[0]);
        // Each poll asks the server synchronously, on the test thread, until the new account is
        // listed.
        idleUntil(() -> !EXECUTOR.execute(new GetAvailablePayPalAccountListAction(CustomerType.RETAIL)).isEmpty());
        return screen;
    }

    /** As bookingScreen, for the given customer type with the main screen's carousel on the named service. */
    public static com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity bookingScreen(
            CustomerType customerType, String service, String pickup, String dropoff) {
        BeirutSelectAddressActivity select = dropoffChoice(customerType, service, pickup);
        select.onCreateNewStop(customerType, address(customerType, dropoff));
        return next(select, com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity.class);
    }

    /** The drop-off choice the main screen opens once the pickup is chosen, its carousel on the named service. */
    public static BeirutSelectAddressActivity dropoffChoice(CustomerType customerType, String service, String pickup) {
        ArrayList<Stop> stops = new ArrayList<>();
        stops.add(new Stop(address(customerType, pickup)));
        execute(new LoadAvailableServiceListAction(stops.get(0).address, null, null, ProfileUtils.getLoginCustomerTypes()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeirutSelectAddressActivity.class)
                .putExtra("JOB_STOP_LIST", stops).putExtra("ADDRESS_TYPE", AddressSearchType.DROPOFF)
                .putExtra("CUSTOMER_TYPE", customerType)
                .putExtra("SERVICE", EXECUTOR.execute(new GetAvailableServiceListAction(customerType)).stream()
                        .filter(s -> s.caption.equals(service)).findFirst().get());
        return Robolectric.buildActivity(BeirutSelectAddressActivity.class, intent).setup().get();
    }

    static Address address(CustomerType customerType, String query) {
        return execute(new LoadAddressByQueryAction(AddressSearchType.PICKUP, query, 0, 0,
                customerType, new ArrayList<>())).value.addresses.get(0);
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // No waiting is done here: the screen must already have started the activity, and the
        // intent is consumed.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time, while each round moves the main looper's
        // simulated clock 50 ms.
        long end = System.currentTimeMillis() + 10000;
        do {
            // the clock moves on too, so screen frames run and lift the layout barrier
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The condition is first checked after one idle step, so at least one step always
            // runs.
            if (condition.getAsBoolean()) return;
            // The real-time sleep gives worker threads time to finish. On timeout or interrupt
            // this returns without failing, and the caller's next assertion catches it.
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
    }

    public static ProfilePaymentTypeActivity paymentTypesScreen() {
        return Robolectric.buildActivity(ProfilePaymentTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProfilePaymentTypeActivity.class).putExtra("CUSTOMER_TYPE", CustomerType.RETAIL)).setup().get();
    }

    /**
     * Adds a card on the payment types screen, choosing a card in its chooser: the card form, the 3-D Secure check and the
     * card page the server asks for. Returns the form, finished when the card is saved.
     */
    public static Activity addCard(ProfilePaymentTypeActivity screen, String number) {
        screen.findViewById(R.id.profilePaymentTypeActivity_addPaymentLayout).performClick();
        // The chooser's intent is answered straight away, without building that screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 116, null); // the chooser's answer for a card
        Intent form = shadowOf(screen).getNextStartedActivity();
        // The card form is a modal hosted in BaseActionActivity.
        Activity modal = Robolectric.buildActivity(com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity.class, form).setup().get();
        ((android.widget.TextView) modal.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText)).setText(number);
        ((android.widget.TextView) modal.findViewById(R.id.addCreditCardModalFragment_holderNameEditText)).setText("Test Rider");
        ((android.widget.TextView) modal.findViewById(R.id.addCreditCardModalFragment_expiryDateEditText)).setText("12/30");
        ((android.widget.TextView) modal.findViewById(R.id.addCreditCardModalFragment_securityCodeEditText)).setText("123");
        // Submitting the form is what makes the server ask for the card page.
        modal.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        passCardPage(modal, nextIntent(modal));
        // The form either finishes or starts another screen; whichever comes first ends the wait.
        idleUntil(() -> modal.isFinishing() || shadowOf(modal).peekNextStartedActivity() != null);
        // The form's answer is handed back with its own intent as the request.
        shadowOf(screen).receiveResult(form, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
        return modal;
    }

    /** Taps the booking screen's confirm once it is enabled; returns the screen it opens. */
    public static Intent confirm(Activity booking) {
        android.view.View confirm = booking.findViewById(R.id.bookingDetailsActivity_confirmButton);
        idleUntil(confirm::isEnabled);
        confirm.performClick();
        // This is null if the tap started nothing within ten seconds.
        return nextIntent(booking);
    }

    public static Intent nextIntent(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Moves the clock past the app's one-tap-a-second guard. */
    public static void pause() {
        // Only simulated time moves here; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** As passRedirectPage for a card page: the browser runs the page's script, which hands the mirror page's body to the page. */
    public static void passCardPage(Activity opener, Intent redirect) {
        RedirectActivity page = Robolectric.buildActivity(RedirectActivity.class, redirect).setup().get();
        String url = page.webView.getUrl();
        // Finishing the load makes the page inject its script, which replaces the WebView's URL
        // with a javascript: one.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
        idleUntil(() -> page.webView.getUrl().startsWith("javascript:"));
        Object viewer = shadowOf(page.webView).getJavascriptInterface("HtmlViewer");
        // Robolectric runs no script, so the page body is fetched straight from the original URL,
        // as the browser would load it.
        try (java.io.InputStream body = new java.net.URL(url).openStream()) {
            // Reflection reaches the registered interface's method without this class seeing its
            // type, and setAccessible allows the call even if that type isn't public.
            java.lang.reflect.Method script = viewer.getClass().getMethod("getResponseParameter", String.class);
            script.setAccessible(true);
            // The body is passed as UTF-8 text, as the page's script would pass it.
            script.invoke(viewer, new String(body.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any fetch or reflection failure fails the test as an unchecked exception.
            throw new IllegalStateException(e);
        }
        shadowOf(opener).receiveResult(redirect, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
