/*
 * Covers one walk through the booking screen. It waits for the price and journey time, opens the
 * price details, adds, changes and deletes stops through the address screen, and picks a service
 * that rejects the current payment. It then switches to PayPal, adding the account through its
 * redirect page, and confirms. Afterwards it loads the booked job back through
 * LoadJobDetailsAction and checks its service, payment type and stop order. The AccountSteps
 * helpers (idle, until, nextWhenStarted, back) are used alongside BookingTestSupport.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import bookingserver.BookingServer;

/** The booking screen's own rows: its stops, the price with its journey time, the service and the payment. */
@RunWith(RobolectricTestRunner.class)
public class BookingScreenTest {

    private static BookingDetails booked(Intent main) {
        // The intent's extras are used as the failure message, so if a dialog started instead of
        // the main screen the assertion shows what it carried.
        assertNotNull(String.valueOf(main.getExtras()), main.getSerializableExtra("JOB_CONFIRMED_ID"));
        return BookingTestSupport.execute(new LoadJobDetailsAction(CustomerType.RETAIL,
                (UUID) main.getSerializableExtra("JOB_CONFIRMED_ID"))).value.booking;
    }

    /** Taps a stop-list row (counted from the end); a stop chosen on the address screen it opens comes back to the booking screen. */
    private static void chooseStop(BeirutBookingDetailsActivity booking, int fromEnd, String street) {
        ViewGroup stops = booking.findViewById(R.id.bookingDetailsStopListFragment_stopListLayout);
        // With fromEnd 1 this is the last row, the "add a stop" row; with 2 it is the row before
        // that, the drop-off.
        stops.getChildAt(stops.getChildCount() - fromEnd).performClick();
        BeirutSelectAddressActivity select = BookingTestSupport.next(booking, BeirutSelectAddressActivity.class);
        // Calling onCreateNewStop stands in for the user picking the address on the address
        // screen.
        select.onCreateNewStop(CustomerType.RETAIL, BookingTestSupport.address(street));
        // The intent the address screen starts is delivered to the existing booking screen, as it
        // would be when that screen is brought back.
        booking.onNewIntent(shadowOf(select).getNextStartedActivity());
        idle(1000);
    }

    @Test
    public void stopsPriceServiceAndPaymentOnTheBookingScreen() {
        BookingTestSupport.logIn("+447700900170");
        BeirutBookingDetailsActivity booking = BookingTestSupport.bookingScreen(CustomerType.RETAIL, "Saloon", "Downing", "Baker");
        until(booking.findViewById(R.id.bookingDetailsActivity_confirmButton)::isEnabled);
        TextView journey = booking.findViewById(R.id.bookingDetailsActivity_journeyTimeTextView);
        until(journey::isShown);
        // The journey time row must show text once it is visible.
        assertFalse(journey.getText().toString().isEmpty());
        booking.findViewById(R.id.viewHolder_priceTextView).performClick();
        // Tapping the price opens the price-info modal rather than changing anything on the
        // screen.
        assertEquals("PRICE_INFO_FRAGMENT", shadowOf(booking).getNextStartedActivity().getStringExtra("FRAGMENT_CONTENT_TAG"));

        chooseStop(booking, 1, "Oxford"); // "add a stop"
        chooseStop(booking, 1, "Fleet");
        // New stops are inserted before the drop-off, so the rows are now pickup, first added
        // stop, second added stop, drop-off, add-a-stop, and this replaces the drop-off.
        chooseStop(booking, 2, "Abbey"); // the drop-off changed
        ViewGroup stops = booking.findViewById(R.id.bookingDetailsStopListFragment_stopListLayout);
        // Index 1 is the first added stop; deleting it leaves pickup, second added stop, new
        // drop-off, which is the order asserted at the end.
        ViewGroup oxford = (ViewGroup) stops.getChildAt(1);
        oxford.getChildAt(oxford.getChildCount() - 1).performClick(); // its delete button
        idle(1000);
        ((ViewGroup) booking.findViewById(R.id.bookingDetailsOptionsFragment_servicesViewPager)).getChildAt(0).performClick();
        // The first service card opens the service chooser.
        Activity services = nextWhenStarted(booking);
        ViewGroup list = services.findViewById(R.id.selectServiceModalFragment_serviceListLayout);
        list.getChildAt(1).performClick(); // Executive, which takes no cash
        back(services, booking);
        Intent message = BookingTestSupport.nextIntent(booking);
        assertEquals("Executive can't be paid this way", message.getStringExtra("DIALOG_MESSAGE"));
        // A RESULT_OK from the message dialog is what makes the booking screen open the payment
        // choice.
        shadowOf(booking).receiveResult(message, Activity.RESULT_OK, null); // closing it opens the payment choice

        // PayPal chosen with no account yet: the account is added through its page, and the booking goes through its own
        BookingServer.approvePayments(true);
        Activity payments = nextWhenStarted(booking);
        ((ViewGroup) payments.findViewById(R.id.menuModalFragment_menuItemsLayout)).getChildAt(2).performClick();
        back(payments, booking);
        // The first redirect page adds the PayPal account.
        BookingTestSupport.passRedirectPage(booking, BookingTestSupport.nextIntent(booking));
        idle(1000);
        // Confirming now starts a second PayPal page, for the booking itself.
        Intent payPalPage = BookingTestSupport.confirm(booking);
        BookingTestSupport.passRedirectPage(booking, payPalPage);
        BookingDetails b = booked(BookingTestSupport.nextIntent(booking));
        // Approval is switched off again so the static server state doesn't carry into other
        // tests.
        BookingServer.approvePayments(false);
        assertEquals("Executive", b.service.caption);
        assertEquals("PAY_PAL", b.paymentType.code);
        assertEquals("[10 Downing Street, London SW1A 2AA, 30 Fleet Street, London EC4Y 1AA, 15 Abbey Road, London NW8 9AY]",
                String.valueOf(b.stops.stream().map(s -> s.address.caption).collect(java.util.stream.Collectors.toList())));
    }
}
