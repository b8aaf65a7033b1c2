/*
 * Robolectric tests of the booking screen BeirutHistoryItemActivity against BookingServer, whose
 * clock and recorded passenger positions the tests move and read. Each test logs in and books
 * through TrackingTestSupport, may advance the server's minutes to reach a later ride status, then
 * opens the booking and drives its buttons and action menu. Menu entries open a BaseActionActivity
 * modal whose finishing and result code are asserted; after handBack, the booking screen's own
 * state is checked. Server state is checked afterwards by running the app's own load actions with
 * run.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.TrackingTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation.HistoryDriverCarAnimation;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bookingserver.BookingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tracking a booking: details, driver on the way with arrival time, the car on the map with the delay, passenger-location switch, sharing, cancel, hiding, favourites, feedback. */
@RunWith(RobolectricTestRunner.class)
public class TrackingBookingTest {

    @Test
    public void showsDriverOnTheWayAndArrival() throws Exception {
        // logIn returns the phone, the key under which the server records passenger positions.
        String phone = logIn();
        MapTestSupport.setPosition(51.5034, -0.1276);   // the passenger waits at the pickup
        BeirutHistoryItemActivity a = openBooking(book("Street"));
        // A ride booked for now opens with the driver on the way, so the driver card shows.
        assertEquals(BookingStatus.DRIVER_ON_WAY, a.bookingDetails.status);
        assertEquals(View.VISIBLE, a.findViewById(R.id.historyItemActivity_driverLayoutCardView).getVisibility());
        // Pickup, dropoff and service are joined into one string, so a mismatch shows all three at
        // once.
        assertEquals("10 Downing Street, London SW1A 2AA → 30 Fleet Street, London EC4Y 1AA, Saloon",   // the details
                ((TextView) a.findViewById(R.id.historyDetailsFragment_pickupTextView)).getText() + " → " + ((TextView) a.findViewById(R.id.historyDetailsFragment_dropoffTextView)).getText()
                        + ", " + ((TextView) a.findViewById(R.id.historyMoreDetailsFragment_serviceTextView)).getText());
        TextView arrival = a.findViewById(R.id.historyItemActivity_arrivalTextView);
        waitFor(() -> arrival.getVisibility() == View.VISIBLE);   // the driver's position came in
        assertTrue(arrival.getText().length() > 0);
        android.view.ViewGroup prices = a.findViewById(R.id.historyMoreDetailsFragment_priceListLayout);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Each price row is a ViewGroup whose first child holds the line's name.
        for (int i = 0; i < prices.getChildCount(); i++) names.add(((TextView) ((android.view.ViewGroup) prices.getChildAt(i)).getChildAt(0)).getText().toString());
        // The distinct count equals the size only when no name repeats: [Fare, Total] passes,
        // [Fare, Total, Total] fails; a Discount line must be absent.
        assertTrue(names.toString(), names.contains("Total") && !names.contains("Discount") && names.stream().distinct().count() == names.size());   // each line once

        TextView location = a.findViewById(R.id.historyItemActivity_showPassengerLocationTitle);
        // Passenger-location sharing is on when the screen opens.
        assertEquals(a.getString(R.string.historyItemActivity_passengerLocationOn), location.getText().toString());
        waitFor(() -> BookingServer.passengerPosition(phone) != null && BookingServer.passengerPosition(phone)[0] == 51.5034);   // sent at once
        MapTestSupport.setPosition(51.5040, -0.1270);
        // The main looper's clock is advanced instead of waiting in real time, so the periodic
        // send runs at once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));   // the server's interval
        waitFor(() -> BookingServer.passengerPosition(phone)[0] == 51.5040);
        // The click turns sharing off, and the title switches to the off text at once.
        a.findViewById(R.id.historyItemActivity_showPassengerLocationLayout).performClick();
        assertEquals(a.getString(R.string.historyItemActivity_passengerLocationOff), location.getText().toString());
        MapTestSupport.setPosition(51.5050, -0.1260);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        // The real sleep after idling gives any send still on a worker thread time to arrive, so
        // the unchanged value shows nothing more was sent.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(51.5040, BookingServer.passengerPosition(phone)[0], 0);   // switched off: no more sent

        click(a.getWindow().getDecorView(), R.string.historyItemActivity_shareAction);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The started intent wraps the share intent under EXTRA_INTENT, and the text to share is
        // inside that.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/share/" + a.bookingDetails.id));
    }

    @Test
    public void carDrivesAlongTheRouteToTheDestinationWithTheDelay() throws Exception {
        logIn();
        java.util.UUID id = book("Airport");   // Heathrow to Gatwick: a long ride, slower in traffic
        BookingServer.advanceMinutes(8);        // aboard for a minute
        BeirutHistoryItemActivity a = openBooking(id);
        assertEquals(BookingStatus.PASSENGER_ON_BOARD, a.bookingDetails.status);
        // The car position is read by reflection from the map fragment's private
        // driverCarAnimation field.
        java.lang.reflect.Field field = HistoryItemMapFragment.class.getDeclaredField("driverCarAnimation");
        field.setAccessible(true);
        java.util.concurrent.Callable<LatLng> car = () -> {   // where the map shows the car
            // The fragment and the animation may both be null while the map loads; the callable
            // then returns null, which the wait below treats as not ready.
            Object map = a.getSupportFragmentManager().findFragmentById(R.id.map_fragment), animation = map == null ? null : field.get(map);
            return animation == null ? null : ((HistoryDriverCarAnimation) animation).getDriverPosition();
        };
        waitFor(() -> car.call() != null);
        String arrival = ((TextView) a.findViewById(R.id.historyItemActivity_arrivalTextView)).getText().toString();
        // Formatting with an empty string gives the label's text before the time, so the check is
        // that the label starts with that prefix and ends with the delay suffix.
        assertTrue(arrival, arrival.startsWith(a.getString(R.string.historyItemActivity_arrivalAtDestination, "")) && arrival.endsWith(" min delay)"));
        LatLng from = car.call(), gatwick = a.bookingDetails.getStops().get(1).getStopPosition();
        // The car must come at least 0.0002 degrees of latitude closer to Gatwick than where first
        // seen, so small jitter does not pass.
        waitFor(() -> Math.abs(car.call().latitude - gatwick.latitude) < Math.abs(from.latitude - gatwick.latitude) - 0.0002);   // it drives on
        LatLng to = car.call();
        double heading = (from.longitude - gatwick.longitude) / (from.latitude - gatwick.latitude);   // along the line to Gatwick
        // The slope to Gatwick must stay within 0.01, e.g. -0.50 at the start allows -0.49 to
        // -0.51 later.
        assertEquals(heading, (to.longitude - gatwick.longitude) / (to.latitude - gatwick.latitude), 0.01);
    }

    @Test
    public void cancelShowsTheChargeAndCancels() throws Exception {
        logIn();
        java.util.UUID id = book("Street");
        BookingServer.advanceMinutes(3);   // the driver has been on his way a while: cancelling costs
        BeirutHistoryItemActivity a = openBooking(id);
        click(a.getWindow().getDecorView(), R.string.historyItemActivity_cancelAction);
        // The confirmation is started for a result, hence peekNextStartedActivityForResult.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        BaseActionActivity dialog = next(a, BaseActionActivity.class);
        TextView message = dialog.findViewById(R.id.baseConfirmModalFragment_messageTextView);
        // The message must mention the charge.
        assertTrue(message.getText().toString(), message.getText().toString().contains("costs"));
        dialog.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitFor(dialog::isFinishing);
        // The dialog finishes with result code 109 and returns the cancelled booking, whose id
        // must match.
        assertEquals(109, shadowOf(dialog).getResultCode());
        BookingDetails cancelled = (BookingDetails) shadowOf(dialog).getResultIntent().getSerializableExtra("BOOKING_HISTORY_ITEM");
        assertEquals(id, cancelled.id);
    }

    @Test
    public void hidesFinishedRideFromTheMenu() throws Exception {
        logIn();
        java.util.UUID id = book("Street");
        // Two hours on the server's clock put the ride past its end, so the menu offers hiding it.
        BookingServer.advanceMinutes(120);
        BeirutHistoryItemActivity a = openBooking(id);
        waitFor(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(R.id.historyItemActivity_actionMenuButton).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        BaseActionActivity menu = next(a, BaseActionActivity.class);
        click(menu.getWindow().getDecorView(), R.string.historyItemActivity_hideAction);
        // The confirm fragment appears inside the same menu activity, so its button is looked up
        // there.
        waitFor(() -> menu.findViewById(R.id.baseConfirmModalFragment_positiveButton) != null);
        // A second of looper time lets posted work, such as the fragment's entry, run before the
        // click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        menu.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitFor(menu::isFinishing);
        assertEquals(106, shadowOf(menu).getResultCode());
        // The hidden ride must be absent from the history the server returns, loaded with the
        // app's own action.
        com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse history = run(new com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsAction(
                java.util.Collections.singletonList(com.telsaria.sherlock.mobile.client.dto.enums.CustomerType.RETAIL), false)).value;
        assertTrue(history.bookings.stream().noneMatch(b -> id.equals(b.id)));   // gone from the history
    }

    @Test
    public void favouritesRideFromTheMenuOnlyWithAName() throws Exception {
        logIn();
        java.util.UUID id = book("Street");
        BeirutHistoryItemActivity a = openBooking(id);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(R.id.historyItemActivity_actionMenuButton).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        BaseActionActivity menu = next(a, BaseActionActivity.class);
        click(menu.getWindow().getDecorView(), R.string.historyItemActivity_createFavouriteBookingAction);
        waitFor(() -> menu.findViewById(R.id.createFavoriteBookingModalFragment_favoriteEditText) != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        menu.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();   // no name yet
        com.google.android.material.textfield.TextInputLayout name = menu.findViewById(R.id.createFavoriteBookingModalFragment_editLayout);
        // The empty name is refused inside the same dialog, with the error on the field, and the
        // menu stays open for the retry.
        assertEquals(menu.getString(R.string.historyList_action_createFavorite_errorEmpty), String.valueOf(name.getError()));
        ((TextView) menu.findViewById(R.id.createFavoriteBookingModalFragment_favoriteEditText)).setText("To the office");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        menu.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        waitFor(menu::isFinishing);
        // Once a name is given, the menu finishes with result code 104, and the server's
        // favourites then hold the booking.
        assertEquals(104, shadowOf(menu).getResultCode());
        assertTrue(run(new com.telsaria.sherlock.mobile.client.actions.history.GetFavouriteBookingsAction(
                java.util.Collections.singletonList(com.telsaria.sherlock.mobile.client.dto.enums.CustomerType.RETAIL))).stream().anyMatch(b -> id.equals(b.id)));
    }

    /** A favourite's name may hold an apostrophe. */
    @Test
    public void favouriteNameWithAnApostropheIsSaved() throws Exception {
        logIn();
        java.util.UUID id = book("Street");
        // The details are loaded first because the create action takes the booking object.
        run(new com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction(
                run(new com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction(CustomerType.RETAIL, id)).value.booking, "Mum's house"));
        // The name must come back unchanged, apostrophe included.
        assertTrue(run(new com.telsaria.sherlock.mobile.client.actions.history.GetFavouriteBookingsAction(
                java.util.Collections.singletonList(CustomerType.RETAIL))).stream().anyMatch(b -> id.equals(b.id) && "Mum's house".equals(b.favouriteName)));
    }

    @Test
    public void sendsFeedbackFromTheMenu() throws Exception {
        logIn();
        java.util.UUID id = book("Street");
        BookingServer.advanceMinutes(120);
        BeirutHistoryItemActivity a = openBooking(id);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(R.id.historyItemActivity_actionMenuButton).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        BaseActionActivity menu = next(a, BaseActionActivity.class);
        click(menu.getWindow().getDecorView(), R.string.historyItemActivity_feedbackAction);
        waitFor(() -> menu.findViewById(R.id.bookingFeedbackModalFragment_feedbackEditText) != null);
        ((TextView) menu.findViewById(R.id.bookingFeedbackModalFragment_feedbackEditText)).setText("The driver was very kind");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        menu.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        // The server is polled for the complaint's text, so the test passes as soon as the
        // feedback is stored.
        waitFor(() -> "The driver was very kind".equals(run(new com.telsaria.sherlock.mobile.client.actions.complaint.LoadComplaintAction(
                com.telsaria.sherlock.mobile.client.dto.enums.CustomerType.RETAIL, id)).value.text));
    }

    @Test
    public void repeatsReturnsAndEditsIntoTheBookingScreen() throws Exception {
        logIn();
        // 7_200_000 ms is 2 × 60 × 60 × 1000, two hours ahead.
        java.util.UUID id = book("Street", new java.util.Date(System.currentTimeMillis() + 7_200_000L));   // booked ahead: editable
        BeirutHistoryItemActivity a = openBooking(id);
        String pickup = a.bookingDetails.getStops().get(0).address.caption;
        // Edit is a button on the screen itself; repeat and return go through the menu.
        click(a.getWindow().getDecorView(), R.string.historyItemActivity_editAction);
        JobContext edit = bookingScreenJob(a);
        assertEquals(BookingOperationType.AMEND, edit.operationType);
        assertEquals(id, edit.id);
        assertEquals(a.bookingDetails.date, edit.date);
        // The menu's choice takes effect only once handBack passes it to the booking screen; then
        // the next booking-screen job is read.
        handBack(a, menu(a, R.string.historyItemActivity_repeatAction));
        JobContext repeat = bookingScreenJob(a);
        assertEquals(BookingOperationType.REPEAT, repeat.operationType);
        assertEquals(pickup, repeat.stops.get(0).address.caption);
        // A repeat is for now, whatever the original date.
        assertTrue(repeat.asap);
        handBack(a, menu(a, R.string.historyItemActivity_returnAction));
        JobContext back = bookingScreenJob(a);   // the way back: the stops reversed
        assertEquals(BookingOperationType.REPEAT, back.operationType);
        // A return reverses the stops, so the original pickup comes last.
        assertEquals(pickup, back.stops.get(back.stops.size() - 1).address.caption);
    }

    /** A ride repeated to a cruise terminal asks for the berth, then the ship of that stop, not of the pickup. */
    @Test
    public void repeatToACruiseTerminalAsksForTheShipOfThatStop() throws Exception {
        logIn();
        List<CustomerType> retail = Collections.singletonList(CustomerType.RETAIL);
        JobContext job = new JobContext();
        for (String query : new String[]{"Street", "Tilbury"})   // a street, then the cruise terminal
            job.stops.add(new Stop(run(new LoadAddressByQueryAction(AddressSearchType.PICKUP, query, 51.5, -0.12,
                    CustomerType.RETAIL, new ArrayList<>())).value.addresses.get(0)));
        job.service = run(new LoadAvailableServiceListAction(job.stops.get(0).address, job.routeInfo, null, retail)).value.services.get(0);
        job.paymentTypePojo = run(new LoadAvailablePaymentTypeListAction(retail, null)).value.paymentTypes.get(0);
        job.price = new Price();
        BeirutHistoryItemActivity a = openBooking(run(new ConfirmJobAction(job, CustomerType.RETAIL, true, null)).value.jobId);
        handBack(a, menu(a, R.string.historyItemActivity_repeatAction));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The intent is peeked, not taken, so next below can still take it and build the berth
        // dialog.
        Intent berthsIntent = shadowOf(a).peekNextStartedActivity();
        assertEquals("CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT", berthsIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        BaseActionActivity berths = next(a, BaseActionActivity.class);
        MapTestSupport.clickText(berths, "Berth 1");
        // The berth dialog's result is passed back by hand, and a then goes on to the ship screen.
        shadowOf(a).receiveResult(berthsIntent, shadowOf(berths).getResultCode(), shadowOf(berths).getResultIntent());
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent ship = shadowOf(a).getNextStartedActivity();
        assertEquals(ShipTerminalDetailsActivity.class.getName(), ship.getComponent().getClassName());
        // SAVED_STOP must be 1, the terminal stop's index; 0, the pickup, is also the default when
        // the extra is absent.
        assertEquals(1, ship.getIntExtra("SAVED_STOP", 0));
    }

    @Test
    public void removesRideFromFavouritesFromTheMenu() throws Exception {
        logIn();
        java.util.UUID id = book("Street");
        run(new com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction(
                run(new com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction(CustomerType.RETAIL, id)).value.booking, "To the office"));
        BeirutHistoryItemActivity a = openBooking(id);
        // The menu helper yields the modal after the remove entry is chosen; the modal then asks
        // for confirmation.
        BaseActionActivity menu = menu(a, R.string.historyItemActivity_removeFavouriteBookingAction);
        waitFor(() -> menu.findViewById(R.id.baseConfirmModalFragment_positiveButton) != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        menu.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        handBack(a, menu);
        // The menu finishes with result code 105 for the removal.
        assertEquals(105, shadowOf(menu).getResultCode());
        // The booking screen's own copy changes after handBack, as well as the server's list.
        assertFalse(a.bookingDetails.favourite);   // the screen shows it too
        assertTrue(run(new com.telsaria.sherlock.mobile.client.actions.history.GetFavouriteBookingsAction(
                java.util.Collections.singletonList(CustomerType.RETAIL))).stream().noneMatch(b -> id.equals(b.id)));
    }
}
