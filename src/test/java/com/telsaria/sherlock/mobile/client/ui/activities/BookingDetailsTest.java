/*
 * Exercises the booking screen against BookingServer for retail and corporate customers. Each test
 * reaches a priced screen through ride or corporateBooking, opens option modals with modal,
 * confirms with confirmBooking, and reads the outcome with booked, which asks the server for the
 * job named in the main screen's intent. Modals are activities built from the intents the screen
 * starts. Steps inside them go through top and pick, and back hands their result to the screen.
 * Fixed idle calls space out taps that the screens accept only once a second.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactsModalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;

import bookingserver.BookingServer;

/** The booking screen's date, options, references, discounts and offers, each on to the booking the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailsTest {

    /** A new retail customer's booking screen, Downing Street to Baker Street by the given service, once priced. */
    private static Activity ride(String phone, String service) {
        BookingTestSupport.logIn(phone);
        return priced(BookingTestSupport.bookingScreen(CustomerType.RETAIL, service, "Downing", "Baker"));
    }

    /**
     * A booking screen counts as priced once its confirm button enables; the same screen is
     * returned, so calls can chain.
     */
    private static Activity priced(Activity booking) {
        until(booking.findViewById(R.id.bookingDetailsActivity_confirmButton)::isEnabled);
        return booking;
    }

    /** Taps a view of the screen and shows the modal it opens. */
    private static Activity modal(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        return nextWhenStarted(screen);
    }

    private static Intent started(Activity screen) {
        // Waits with peek, which leaves the intent queued, then takes it, so each call consumes
        // exactly one started screen.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent confirmBooking(Activity booking) {
        // Waits for the price before tapping confirm; the intent returned is whatever the screen
        // starts next, which may be a dialog, a modal or the main screen.
        priced(booking).findViewById(R.id.bookingDetailsActivity_confirmButton).performClick();
        return started(booking);
    }

    /** The booking the main screen was opened for, as the server now tells it. */
    private static BookingDetails booked(Intent main, CustomerType type) {
        // The failure message shows the intent's extras, so it tells which screen came instead of
        // the main one.
        assertEquals(String.valueOf(main.getExtras()), BeirutMainActivity.class.getName(), main.getComponent().getClassName());
        UUID id = (UUID) main.getSerializableExtra("JOB_CONFIRMED_ID");
        // The booking is read from the server, not from the screen, so the assertions see what was
        // kept.
        return BookingTestSupport.execute(new LoadJobDetailsAction(type, id)).value.booking;
    }

    /** Taps a row of the list on top of a modal host, once the list shows. */
    private static void pick(Activity modal, int position) {
        RecyclerView list = top(modal).findViewById(R.id.baseRecyclerFragment_list);
        // Rows are bound after the list appears; the wait is for the row at that position to get a
        // view holder.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(600);
    }

    /** As directed for 1 h 45, tomorrow: charged in half hours, the server rounds the time up to 2 h and says so. */
    @Test
    public void asDirectedForTomorrow() {
        BookingTestSupport.logIn("+447700900140");
        BeirutSelectAddressActivity select = BookingTestSupport.dropoffChoice(CustomerType.RETAIL, "Saloon", "Downing");
        // Calls the as-directed choice on the address screen directly, with the service it was
        // opened for.
        select.onAsDirectedSelect((JobService) select.getIntent().getSerializableExtra("SERVICE"), true);
        Activity minutes = nextWhenStarted(select);
        ((NumberPicker) minutes.findViewById(R.id.timeNumberPickerModalFragment_hoursNumberPicker)).setValue(1);
        ((NumberPicker) minutes.findViewById(R.id.timeNumberPickerModalFragment_minutesNumberPicker)).setValue(9);
        // The minutes modal's result goes back to the address screen, which then starts the
        // booking screen.
        minutes.findViewById(R.id.asDirectedModalFragment_confirmButton).performClick();
        back(minutes, select);
        Activity booking = BookingTestSupport.next(select, BeirutBookingDetailsActivity.class);
        // The dialog that comes first states the rounded time: 105 minutes rounded up to the next
        // half hour gives 120.
        assertTrue(started(booking).getStringExtra("DIALOG_MESSAGE").endsWith("120 minutes"));
        Activity picker = modal(priced(booking), R.id.bookingDetailsOptionsFragment_dateLayout);
        ((NumberPicker) picker.findViewById(R.id.jobDateTimePickerModalFragment_numberPicker)).setValue(1);
        picker.findViewById(R.id.baseNumberPickerModalFragment_positiveButton).performClick();
        back(picker, booking);
        BookingDetails b = booked(confirmBooking(booking), CustomerType.RETAIL);
        assertFalse(b.asap);
        // More than 23 hours away, so the job is set for later rather than for now.
        assertTrue(b.date.getTime() > System.currentTimeMillis() + 23 * 3600000L);
        assertEquals(Integer.valueOf(120), b.routeInfo.asDirectedMinutes);
    }

    @Test
    public void optionsGoWithTheBooking() {
        Activity booking = ride("+447700900141", "Saloon");
        Activity options = modal(booking, R.id.bookingDetailsOptionsFragment_optionsLayout);
        options.findViewById(R.id.optionsModalFragment_increasePassengerCountButton).performClick();
        options.findViewById(R.id.optionsModalFragment_changePassengersButton).performClick();
        idle(600);
        top(options).findViewById(R.id.availableContactsModalFragment_importContactButton).performClick(); // a new passenger
        idle(600);
        ((EditText) top(options).findViewById(R.id.addPassengerModalFragment_nameEditText)).setText("Sam Guest");
        confirm(options);
        // Back from the passenger list to the options page.
        options.onBackPressed();
        idle(600);
        top(options).findViewById(R.id.optionsModalFragment_addDriverNoteLayout).performClick();
        idle(600);
        ((EditText) top(options).findViewById(R.id.addDriverNotesModalFragment_editText)).setText("Ring the bell");
        confirm(options);
        ((ViewGroup) top(options).findViewById(R.id.optionsModalFragment_instructionListLayout)).getChildAt(0).performClick();
        idle(600);
        ((EditText) top(options).findViewById(R.id.addDriverNotesModalFragment_editText)).setText("2"); // child seats
        confirm(options);
        // After the last confirm the options page is on top again; the wait is for its done
        // button.
        until(() -> top(options).findViewById(R.id.optionsModalFragment_doneButton) != null);
        top(options).findViewById(R.id.optionsModalFragment_doneButton).performClick();
        back(options, booking);
        BookingDetails b = booked(confirmBooking(booking), CustomerType.RETAIL);
        assertEquals(Integer.valueOf(3), b.numberOfPassengers); // two, and the named one added
        assertTrue(b.passengers.stream().anyMatch(p -> "Sam Guest".equals(p.name)));
        assertEquals("Ring the bell", b.notes);
        assertEquals("2", b.instructions.iterator().next().value);
    }

    /** A corporate caller books for a colleague, paying on account, which asks for the account's references. */
    @Test
    public void corporateBookingTakesCallerAndReferences() {
        Activity booking = corporateBooking();
        Activity options = modal(booking, R.id.bookingDetailsOptionsFragment_optionsLayout);
        options.findViewById(R.id.optionsModalFragment_callerLayout).performClick();
        idle(600);
        pick(options, 1); // Richard Roe
        top(options).findViewById(R.id.optionsModalFragment_doneButton).performClick();
        back(options, booking);
        // When paying on account, confirming opens the references modal instead of booking at
        // once.
        Activity references = open(confirmBooking(booking));
        ((ViewGroup) references.findViewById(R.id.referencesModalFragment_referenceListLayout)).getChildAt(0).performClick();
        idle(600);
        pick(references, 1); // cost centre 200
        top(references).findViewById(R.id.referencesModalFragment_doneButton).performClick();
        // The references modal must finish before its result is handed back; only then does the
        // booking screen start the main screen.
        until(references::isFinishing);
        back(references, booking);
        BookingDetails b = booked(started(booking), CustomerType.CORPORATE);
        assertEquals("200", b.references.iterator().next().value);
        assertEquals("Richard Roe", b.contact.name);
    }

    /** A caller imported from the phone: once the agreement is confirmed and reading contacts allowed, the phone's contacts open. */
    @Test
    public void callerImportOpensPhoneContacts() {
        Activity booking = corporateBooking();
        Activity options = modal(booking, R.id.bookingDetailsOptionsFragment_optionsLayout);
        options.findViewById(R.id.optionsModalFragment_callerLayout).performClick();
        idle(600);
        top(options).findViewById(R.id.availableContactsModalFragment_importContactButton).performClick();
        confirm(options); // the agreement to read the contacts
        // After the agreement, the permission the modal asked for is granted.
        grantAsked(options);
        idle(600);
        List<Fragment> shown = ((FragmentActivity) options).getSupportFragmentManager().getFragments();
        // The fragment added last is the contacts list.
        assertTrue(shown.get(shown.size() - 1) instanceof ContactsModalFragment);
    }

    /** Welcome → corporate log in → a priced booking screen (Saloon, Downing to Baker). */
    private static Activity corporateBooking() {
        Activity welcome = start();
        welcome.findViewById(R.id.welcomeActivity_corporateButton).performClick();
        // Waits after the corporate button before reading the log-in screen it started.
        idle(1500);
        loginCorporate(next(welcome));
        return priced(BookingTestSupport.bookingScreen(CustomerType.CORPORATE, "Saloon", "Downing", "Baker"));
    }

    /** Drops the loyalty card every ride starts with, then opens the given kind of the discounts menu. */
    private static Activity discountMenu(Activity booking, int item) {
        Activity remove = modal(booking, R.id.bookingDetailsOptionsFragment_discountLayout);
        // Every new ride starts with the account's loyalty card at 10% off, which the test removes
        // first.
        assertEquals("Loyalty card: 10% off", ((TextView) remove.findViewById(R.id.removeDiscountModalFragment_messageTextView)).getText().toString());
        remove.findViewById(R.id.removeDiscountModalFragment_removeButtonLayout).performClick();
        back(remove, booking);
        idle(1000); // the row takes one tap a second
        // The menu rows as these tests use them: 0 promo code, 1 vouchers, 2 loyalty cards.
        Activity menu = modal(priced(booking), R.id.bookingDetailsOptionsFragment_discountLayout);
        ((ViewGroup) menu.findViewById(R.id.menuModalFragment_menuItemsLayout)).getChildAt(item).performClick();
        idle(600);
        return menu;
    }

    /** A mistyped promo code is refused on the spot; the right one then goes with the booking, in place of the loyalty card. */
    @Test
    public void promoCodeGoesWithTheBooking() {
        Activity booking = ride("+447700900142", "Saloon");
        Activity promo = discountMenu(booking, 0);
        // The promo field and its error line sit in the modal's top fragment.
        EditText code = top(promo).findViewById(R.id.addDiscountModalFragment_discountEditText);
        TextView error = top(promo).findViewById(R.id.addDiscountModalFragment_errorTextView);
        code.setText("NOPE");
        confirm(promo);
        // The refusal shows in the error line and the modal stays open.
        until(() -> error.getText().length() > 0);
        assertEquals("Unknown promo code", error.getText().toString());
        code.setText("WELCOME10");
        // A second's wait before the next tap.
        idle(1000);
        confirm(promo);
        until(promo::isFinishing);
        back(promo, booking);
        BookingDetails b = booked(confirmBooking(booking), CustomerType.RETAIL);
        assertEquals("WELCOME10", b.promoCode.number);
        // A promo code takes the loyalty card's place, so no loyalty card goes with the booking.
        assertNull(b.loyaltyCard);
    }

    /** Taken off and chosen again from the discounts menu, the account's one loyalty card goes on at once. */
    @Test
    public void loyaltyCardChosenOnTheScreen() {
        Activity booking = ride("+447700900148", "Saloon");
        Activity cards = discountMenu(booking, 2);
        // Backs out at once without picking anything: choosing the menu row alone applies the
        // account's only loyalty card.
        back(cards, booking);
        assertEquals("LC-0001", booked(confirmBooking(booking), CustomerType.RETAIL).loyaltyCard.number);
    }

    /** The screen waits on its offer while the server's clock moves on, till a partner takes it: the booking that follows. */
    private static BookingDetails offerTaken(Activity booking) {
        // Each poll moves the server's clock on by one minute, so the offer ages until a partner
        // driver takes it and the screen starts the main screen.
        until(() -> {
            BookingServer.advanceMinutes(1);
            return shadowOf(booking).peekNextStartedActivity() != null;
        });
        return booked(started(booking), CustomerType.RETAIL);
    }

    /** The partner-driver service books through an offer: once a driver takes it, the offer becomes the booking. */
    @Test
    public void partnerDriverOffer() {
        Activity booking = ride("+447700900144", "Partner driver");
        // The tap does not wait for a started screen; offerTaken does the waiting.
        booking.findViewById(R.id.bookingDetailsActivity_confirmButton).performClick();
        assertEquals("Partner driver", offerTaken(booking).service.caption);
    }

    /** One voucher on two booking screens: the second to confirm finds the price changed, and the voucher gone. */
    @Test
    public void priceChangedWhenTheVoucherIsGone() {
        Activity first = ride("+447700900145", "Saloon");
        // A second screen for the same customer, who is already logged in through ride.
        Activity second = priced(BookingTestSupport.bookingScreen(CustomerType.RETAIL, "Saloon", "Downing", "Baker"));
        // Both screens take the first voucher in the list before either one is confirmed.
        for (Activity booking : new Activity[]{first, second}) {
            Activity vouchers = discountMenu(booking, 1);
            pick(vouchers, 0);
            back(vouchers, booking);
        }
        // The second screen confirms first and gets the voucher.
        assertEquals("VOUCH-500", booked(confirmBooking(second), CustomerType.RETAIL).voucher.number);
        // The first screen, now out of date, hears that the price has changed; the next screen it
        // starts says why.
        assertTrue(confirmBooking(first).getStringExtra("DIALOG_MESSAGE").startsWith("The price has changed"));
        assertEquals("Voucher not available", started(first).getStringExtra("DIALOG_MESSAGE")); // repriced
    }

    /** Saloon's three cars are taken while the screen is open: confirm hears so; asked for now again, it offers a partner driver. */
    @Test
    public void fullyBookedOffersAPartnerDriver() throws Exception {
        Activity booking = ride("+447700900146", "Saloon");
        // Three bookings made through TrackingTestSupport fill Saloon's cars.
        for (int i = 0; i < 3; i++) TrackingTestSupport.book("Street");
        assertEquals("Sorry, Saloon is fully booked at that time", confirmBooking(booking).getStringExtra("DIALOG_MESSAGE"));
        // A second's wait before tapping the date row.
        idle(1000);
        Activity now = modal(booking, R.id.bookingDetailsOptionsFragment_dateLayout);
        // Switches the date to now.
        now.findViewById(R.id.baseNumberPickerModalFragment_asapLayout).performClick();
        back(now, booking);
        // Asked for now, confirming opens the partner-driver offer modal, recognised by its
        // fragment tag.
        Activity offer = open(confirmBooking(booking));
        assertEquals("CONFIRM_FIND_PARTNERS_DRIVER_FRAGMENT", offer.getIntent().getStringExtra("FRAGMENT_CONTENT_TAG"));
        // Accepts the offer, then waits for a partner to take it.
        confirm(offer);
        back(offer, booking);
        assertEquals("Partner driver", offerTaken(booking).service.caption);
    }
}
