package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.actions.policy.AcceptAgreementPolicyAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RegistrationAction;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import bookingserver.BookingServer;

/** Shared steps of the map tests: log in as the app does, the device position, the splash, waiting. */
final class MapTestSupport {
    static final double LAT = 51.5034, LNG = -0.1276;

    private MapTestSupport() {
    }

    /** Registers a new phone at the stand-in server, logs in with the texted password and accepts the terms, through the app's own actions. */
    static void logIn() {
        String phone = "+447911" + (100000 + new java.util.Random().nextInt(900000)); // a new account each time
        RestActionResult<?> reg = inBackground(new RegistrationAction("Test", "test@example.com", phone));
        assertTrue(String.valueOf(reg.networkError), reg.isSuccessful());
        List<String> texts = BookingServer.messagesTo(phone);
        String password = texts.get(texts.size() - 1).replaceAll(".*\\b(\\w+)$", "$1");
        RestActionResult<RetailLoginResponse> login = inBackground(new LoginRetailAction(password, phone));
        assertEquals(ResponseStatus.OK, login.value.status);
        assertTrue(inBackground(new AcceptAgreementPolicyAction()).isSuccessful());
    }

    /** Books a ride now, from the first address the server finds for one query to the first for the other; returns its id. */
    static UUID book(String from, String to) {
        return book(new Stop(firstAddress(from)), to);
    }

    /** Books a ride now, from the pickup to the first address the server finds for the query; returns its id. */
    static UUID book(Stop pickup, String to) {
        List<CustomerType> retail = Collections.singletonList(CustomerType.RETAIL);
        JobContext job = new JobContext();
        job.stops.add(pickup);
        job.stops.add(new Stop(firstAddress(to)));
        job.service = inBackground(new LoadAvailableServiceListAction(job.stops.get(0).address, job.routeInfo, null, retail)).value.services.get(0);
        job.paymentTypePojo = inBackground(new LoadAvailablePaymentTypeListAction(retail, null)).value.paymentTypes.get(0);
        job.price = new Price();
        return inBackground(new ConfirmJobAction(job, CustomerType.RETAIL, true, null)).value.jobId;
    }

    /** The first address the server finds for a query near the device's default position. */
    static Address firstAddress(String query) {
        return inBackground(new LoadAddressByQueryAction(AddressSearchType.PICKUP, query, LAT, LNG,
                CustomerType.RETAIL, new ArrayList<>())).value.addresses.get(0);
    }

    /** Saves the first address found for the query among the account's addresses, under the name. */
    static void saveAddress(String name, String query) {
        inBackground(new CreateFavouriteAddressAction(name, null, firstAddress(query), CustomerType.RETAIL));
    }

    /** The account's addresses, as the drawer opens them. */
    static MyAddressesActivity myAddresses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressesActivity.class);
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        return start(intent);
    }

    /** The details screen of an address saved under the name (the first found for the query), opened from my addresses. */
    static MyAddressDetailsActivity savedAddressDetails(String name, String query) {
        saveAddress(name, query);
        MyAddressesActivity list = myAddresses();
        clickText(list, name);
        return next(list);
    }

    /** Runs an action off the main thread (its callbacks post to the main looper) and returns its result. */
    static <R> R inBackground(Action<R> action) {
        FutureTask<R> task = new FutureTask<>(() -> new ActionExecutor().execute(action));
        new Thread(task).start();
        waitFor("action " + action.getClass().getSimpleName(), task::isDone);
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's last known position, which the fused-location stand-in answers from. */
    static void setPosition(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        shadowOf(lm).simulateLocation(l);
    }

    /** Logged in at the device's position (by default 10 Downing Street in the server's catalogue), the launcher opens the main map. */
    static MainActivity startMain() {
        return startMain(LAT, LNG);
    }

    static MainActivity startMain(double lat, double lng) {
        setPosition(lat, lng);
        logIn();
        Activity main = startFromSplash();
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** The main map with its pickup found: the pickup buttons show. */
    static MainActivity mainWithPickup() {
        MainActivity main = startMain();
        waitFor("pickup buttons", () -> main.findViewById(R.id.pickupButtonsLayout).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Starts the launcher and the screen it hands over to. */
    static Activity startFromSplash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return next(splash);
    }

    /** Builds the activity the given one started last. */
    static <T extends Activity> T next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from.getClass().getSimpleName(), next);
        return start(next);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(c, intent).setup().get();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the first frames: layout, as a person sees it
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view under root of the class that passes the test, or null. */
    static <V extends View> V find(View root, Class<V> type, Predicate<V> test) {
        if (type.isInstance(root) && root.isShown() && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type, test);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Waits for a shown text containing the words and clicks it (or the row holding it). */
    static void clickText(Activity a, String words) {
        View root = a.getWindow().getDecorView();
        waitFor("'" + words + "' shown", () -> find(root, TextView.class, t -> t.getText().toString().contains(words)) != null);
        View text = find(root, TextView.class, t -> t.getText().toString().contains(words));
        View v = text;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        if (v.getParent() instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v.getParent();
            View row = v;
            waitFor("list laid out", () -> !list.hasPendingAdapterUpdates() && row.getParent() == list
                    && list.getChildViewHolder(row).getAdapterPosition() != RecyclerView.NO_POSITION);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network calls answer on other threads), at most 30 s (a loaded machine answers slowly). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
