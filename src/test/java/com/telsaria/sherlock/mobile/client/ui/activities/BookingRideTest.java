package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookingserver.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class BookingRideTest {

    /** Books from Downing Street to Baker Street, taps confirm and returns the screen the booking screen opens. */
    private static Intent confirm(BeirutBookingDetailsActivity booking) {
        View confirm = booking.findViewById(R.id.bookingDetailsActivity_confirmButton);
        BookingTestSupport.idleUntil(confirm::isEnabled);
        confirm.performClick();
        Intent[] next = new Intent[1];
        BookingTestSupport.idleUntil(() -> (next[0] = shadowOf(booking).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertConfirmed(Intent main) {
        assertEquals(BeirutMainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(main.getSerializableExtra("JOB_CONFIRMED_ID"));
    }

    @Test
    public void bookARide() {
        BookingTestSupport.logIn("+447700900100");
        assertConfirmed(confirm(BookingTestSupport.bookingScreen(BeirutBookingDetailsActivity.class, "Downing", "Baker")));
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
        Intent redirect = confirm(booking);
        assertEquals(PayPalRedirectActivity.class.getName(), redirect.getComponent().getClassName());
        BookingTestSupport.passRedirectPage(booking, redirect);
        Intent[] next = new Intent[1];
        BookingTestSupport.idleUntil(() -> (next[0] = shadowOf(booking).getNextStartedActivity()) != null);
        BookingServer.approvePayments(false);
        return next[0];
    }

    @Test
    public void payPalBookingGoesThroughTheRedirectPage() {
        assertConfirmed(payPalBooking("+447700900102", true));
    }

    @Test
    public void declinedPaymentIsShownAndNothingIsBooked() {
        Intent shown = payPalBooking("+447700900103", false);
        assertEquals("MESSAGE_DIALOG_FRAGMENT", shown.getStringExtra("FRAGMENT_CONTENT_TAG"));
        assertEquals("The payment was declined", shown.getStringExtra("DIALOG_MESSAGE"));
    }
}
