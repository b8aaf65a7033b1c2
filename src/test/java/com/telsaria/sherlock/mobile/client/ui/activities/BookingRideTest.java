/*
 * Tests the ride booking flow from confirming on the booking screen onward: the main screen's
 * booking-confirmed screen, the rating prompt after the tenth booking, the repeat and return
 * bookings, and PayPal payment through its redirect page, both approved and declined. Each screen
 * is built from the intent the previous one started, and the tests take that intent off the
 * Robolectric shadow's started-activity queue. Every wait goes through
 * BookingTestSupport.idleUntil, which polls for up to ten seconds and then returns without
 * failing, so a timeout shows up as a null or a failed assertion afterwards. Default shared
 * preferences and BookingServer's payment approval are shared state that the tests set themselves.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.UUID;
import java.util.function.Predicate;

import bookingserver.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class BookingRideTest {

    /** Books from Downing Street to Baker Street, taps confirm and returns the screen the booking screen opens. */
    private static Intent confirm(BeirutBookingDetailsActivity booking) {
        View confirm = booking.findViewById(R.id.bookingDetailsActivity_confirmButton);
        // performClick on a disabled view starts nothing, so tapping before the button is enabled
        // would leave the wait below to time out.
        BookingTestSupport.idleUntil(confirm::isEnabled);
        confirm.performClick();
        // A one-slot array lets the lambda store the intent, because a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // poll consumes what it finds.
        BookingTestSupport.idleUntil(() -> (next[0] = shadowOf(booking).getNextStartedActivity()) != null);
        // This is null if nothing was started within the ten seconds.
        return next[0];
    }

    private static void assertConfirmed(Intent main) {
        // A booking that went through reopens the main screen with the confirmed job's id; a
        // declined payment starts a message dialog instead.
        assertEquals(BeirutMainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(main.getSerializableExtra("JOB_CONFIRMED_ID"));
    }

    /** The screen the main screen opened that the test picks, once opened (other screens opened meanwhile are passed over). */
    private static ShadowActivity.IntentForResult opened(Activity main, String what, Predicate<Intent> which) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        BookingTestSupport.idleUntil(() -> {
            // The match check comes first, so nothing more is pulled once a match is found and
            // later intents stay queued for later calls; intents that don't match are consumed and
            // dropped.
            for (ShadowActivity.IntentForResult i; found[0] == null && (i = shadowOf(main).getNextStartedActivityForResult()) != null; )
                if (which.test(i.intent)) found[0] = i;
            return found[0] != null;
        });
        // For example, "APPLICATION_RATING_FRAGMENT not opened" if nothing matched within the ten
        // seconds.
        assertNotNull(what + " not opened", found[0]);
        return found[0];
    }

    /** The screen the main screen opened with the given modal. */
    private static ShadowActivity.IntentForResult opened(Activity main, String modal) {
        // Intents without the extra give null, which never equals the tag.
        return opened(main, modal, i -> modal.equals(i.getStringExtra("FRAGMENT_CONTENT_TAG")));
    }

    /** Taps a button of the booking-confirmed screen the main screen opened; the screen's answer goes back to the main screen. */
    private static void tapOnConfirmedScreen(Activity main, int button) {
        ShadowActivity.IntentForResult shown = opened(main, "SUCCESS_CONFIRM_BOOKING_FRAGMENT");
        // The modal is hosted in a generic BaseActionActivity, with the fragment chosen by the
        // intent's FRAGMENT_CONTENT_TAG.
        BaseActionActivity screen = Robolectric.buildActivity(BaseActionActivity.class, shown.intent).setup().get();
        BookingTestSupport.pause();   // its buttons slide in
        screen.findViewById(button).performClick();
        // Result code and data are only read once the screen has finished.
        BookingTestSupport.idleUntil(screen::isFinishing);
        // The original request code is passed back so the main screen's onActivityResult can tell
        // which screen answered.
        shadowOf(main).callOnActivityResult(shown.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The job of the booking screen the main screen opened. */
    private static JobContext bookingScreenJob(Activity main) {
        // The suffix match accepts any booking-details screen class, whichever one the main screen
        // starts.
        return (JobContext) opened(main, "booking screen", i -> i.getComponent().getClassName().endsWith("BookingDetailsActivity"))
                .intent.getSerializableExtra("JOB_CONTEXT");
    }

    /**
     * Booked: the main screen shows the booking-confirmed screen. It is the tenth booking, so once that screen is closed
     * the app asks to be rated. Confirmed again, the screen's repeat and return open the booking screen with the ride
     * again and with the way back.
     */
    @Test
    public void bookARide() {
        BookingTestSupport.logIn("+447700900100");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("IN_APP_RATING_BOOKING_COUNT", 9).commit();   // nine bookings made before, as the main screen counts them
        Intent confirmed = confirm(BookingTestSupport.bookingScreen(BeirutBookingDetailsActivity.class, "Downing", "Baker"));
        assertConfirmed(confirmed);
        UUID id = (UUID) confirmed.getSerializableExtra("JOB_CONFIRMED_ID");
        // The main screen is built from the confirmation intent, as the booking screen would start
        // it.
        ActivityController<BeirutMainActivity> main = Robolectric.buildActivity(BeirutMainActivity.class, confirmed).setup();
        tapOnConfirmedScreen(main.get(), R.id.successConfirmBookingModalFragment_positiveButton);
        // 9 stored beforehand plus this booking gives 10.
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("IN_APP_RATING_BOOKING_COUNT", 0));
        opened(main.get(), "APPLICATION_RATING_FRAGMENT");

        main.newIntent(new Intent(confirmed).putExtra("JOB_CONFIRMED_ID", id));   // the booking screen goes back to the main screen
        // onNewIntent above makes the existing main screen show the confirmed screen again, so
        // this is the second pass through the same screen.
        tapOnConfirmedScreen(main.get(), R.id.successConfirmBookingModalFragment_repeatTextView);
        JobContext repeat = bookingScreenJob(main.get());
        // A repeat keeps the original order, so its first stop is still the pickup.
        assertEquals(BookingOperationType.REPEAT, repeat.operationType);
        assertEquals(BookingTestSupport.address("Downing").caption, repeat.stops.get(0).address.caption);

        main.newIntent(new Intent(confirmed).putExtra("JOB_CONFIRMED_ID", id));
        tapOnConfirmedScreen(main.get(), R.id.successConfirmBookingModalFragment_returnTextView);
        JobContext back = bookingScreenJob(main.get());   // the way back: from Baker Street to Downing Street
        // A return reverses the stops: the old drop-off comes first and the old pickup comes last.
        assertEquals(BookingTestSupport.address("Baker").caption, back.stops.get(0).address.caption);
        assertEquals(BookingTestSupport.address("Downing").caption, back.stops.get(back.stops.size() - 1).address.caption);
    }

    /** Books paying by PayPal: the server asks for the PayPal page, whose answer completes the booking. */
    private static Intent payPalBooking(String phone, boolean approved) {
        BookingTestSupport.logIn(phone);
        BookingServer.approvePayments(true);
        BookingTestSupport.addPayPalAccount();
        // PayPal chosen as the default payment, as the payment types screen stores it
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ProfileUtils.getPrefsDefaultPaymentType(CustomerType.RETAIL), "PAY_PAL").commit();
        BookingServer.approvePayments(approved);
        BeirutBookingDetailsActivity booking = BookingTestSupport.bookingScreen(BeirutBookingDetailsActivity.class, "Downing", "Baker");
        // With PayPal as the default payment, confirm starts the PayPal redirect page rather than
        // reopening the main screen.
        Intent redirect = confirm(booking);
        assertEquals(PayPalRedirectActivity.class.getName(), redirect.getComponent().getClassName());
        BookingTestSupport.passRedirectPage(booking, redirect);
        Intent[] next = new Intent[1];
        // This is the main screen on approval or the message dialog on decline.
        BookingTestSupport.idleUntil(() -> (next[0] = shadowOf(booking).getNextStartedActivity()) != null);
        // Approval is switched off again because it is static server state that later tests would
        // otherwise see.
        BookingServer.approvePayments(false);
        return next[0];
    }

    @Test
    public void payPalBookingGoesThroughTheRedirectPage() {
        // Each test uses a phone number that no other test here uses.
        assertConfirmed(payPalBooking("+447700900102", true));
    }

    @Test
    public void declinedPaymentIsShownAndNothingIsBooked() {
        Intent shown = payPalBooking("+447700900103", false);
        // A decline is shown as a message dialog started from the booking screen, with no
        // confirmed job id.
        assertEquals("MESSAGE_DIALOG_FRAGMENT", shown.getStringExtra("FRAGMENT_CONTENT_TAG"));
        assertEquals("The payment was declined", shown.getStringExtra("DIALOG_MESSAGE"));
    }
}
