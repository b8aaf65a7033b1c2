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
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import bookingserver.BookingServer;

/** Shared steps of the booking part's tests: log in as the app does, and reach the booking screen the app's way. */
public final class BookingTestSupport {

    static final ActionExecutor EXECUTOR = new ActionExecutor();

    /** Registers a retail customer and logs in with the password the server texts, through the app's own actions. */
    public static void logIn(String phone) {
        execute(new RegistrationAction("Test Rider", "rider@example.com", phone));
        List<String> texts = BookingServer.messagesTo(phone);
        String text = texts.get(texts.size() - 1);
        execute(new LoginRetailAction(text.substring(text.lastIndexOf(' ') + 1), phone));
    }

    public static Address address(String query) {
        return ((AddressSearchByQueryResponse) execute(new LoadAddressByQueryAction(AddressSearchType.PICKUP, query, 0, 0,
                CustomerType.RETAIL, new ArrayList<>())).value).addresses.get(0);
    }

    /** Runs an action off the main thread, as the app does, idling the main looper meanwhile. */
    public static <T> RestActionResult<T> execute(Action<RestActionResult<T>> action) {
        AtomicReference<RestActionResult<T>> result = new AtomicReference<>();
        new Thread(() -> result.set(EXECUTOR.execute(action))).start();
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /** The drop-off choice with the pickup chosen, as the pickup choice opens it; choosing the drop-off opens the booking screen. */
    public static <T extends Activity> T bookingScreen(Class<T> type, String pickup, String dropoff) {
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
        return next(select, type);
    }

    /**
     * Drives a payment page the way the provider does: the page loads the redirect, the provider's answer lands on the
     * mirror page, and the page's result goes back to the screen that opened it.
     */
    public static void passRedirectPage(Activity opener, Intent redirect) {
        Class<? extends RedirectActivity> type = redirect.getComponent().getClassName().equals(PayPalRedirectActivity.class.getName())
                ? PayPalRedirectActivity.class : RedirectActivity.class;
        RedirectActivity page = Robolectric.buildActivity(type, redirect).setup().get();
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, page.webView.getUrl());
        idleUntil(page::isFinishing);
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
        idleUntil(() -> (redirect[0] = shadowOf(screen).getNextStartedActivity()) != null);
        passRedirectPage(screen, redirect[0]);
        idleUntil(() -> !EXECUTOR.execute(new GetAvailablePayPalAccountListAction(CustomerType.RETAIL)).isEmpty());
        return screen;
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            // the clock moves on too, so screen frames run and lift the layout barrier
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
    }
}
