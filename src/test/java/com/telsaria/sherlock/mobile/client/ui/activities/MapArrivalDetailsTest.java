/*
 * Follows pickups at transport places found by name, namely an airport, a train station and a
 * cruise terminal, through to the arrival details stored on the resulting stop. searchPickup opens
 * the choose-address screen from the main map and types the query. Each test then picks the place,
 * passes through the terminal or berth list where there is one, fills in number, date and other
 * fields, and reads the NEW_STOP extra the details screen starts with. meetingPoints reads the
 * points a details screen has loaded, so the airport test can wait for them before confirming.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapArrivalDetailsTest {

    /** The meeting points the screen loaded (kept in its retained context, not shown until confirm). */
    /** From the main screen at the device's address to the choose-address screen, searching for the pickup. */
    private static SelectAddressActivity searchPickup(String query) {
        MainActivity main = MapTestSupport.startMain();
        TextView address = main.findViewById(R.id.mapAddressBarView_addressTextView);
        waitFor("pickup address", () -> address.getText().toString().contains("Downing Street"));
        main.findViewById(R.id.mapAddressBarView_addressBarLayout).performClick();
        SelectAddressActivity select = MapTestSupport.next(main);
        // The search field is found in the header as an enabled EditText, and the query is set
        // into it.
        MapTestSupport.find(select.findViewById(R.id.selectAddressActivity_headerContainer), EditText.class, e -> e.isEnabled())
                .setText(query);
        // Returns right after typing, with the search results still to come.
        return select;
    }

    private static java.util.List<?> meetingPoints(Activity screen) {
        try {
            // retainContext is declared on BaseArrivalDetailsActivity, so it is looked up on that
            // class; getDeclaredField does not search superclasses, and the screen is a subclass.
            java.lang.reflect.Field context = com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity.class
                    .getDeclaredField("retainContext");
            context.setAccessible(true);
            Object retained = context.get(screen);
            // meetingPoints is looked up on the retained object's runtime class, whatever that
            // class turns out to be.
            java.lang.reflect.Field points = retained.getClass().getDeclaredField("meetingPoints");
            points.setAccessible(true);
            return (java.util.List<?>) points.get(retained);
        } catch (ReflectiveOperationException e) {
            // A missing field or refused access fails the test as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** A pickup at an airport found by name: its terminal is chosen, then the flight details (number, from, landed, meeting point) go with the pickup. */
    @Test
    public void airportPickupAsksForFlight() {
        SelectAddressActivity select = searchPickup("Heathrow");
        MapTestSupport.clickText(select, "Heathrow Airport");
        waitFor("terminals", () -> shadowOf(select).peekNextStartedActivity() != null);
        Intent terminalsIntent = shadowOf(select).getNextStartedActivity();
        assertEquals("TERMINALS_FRAGMENT", terminalsIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity terminals = MapTestSupport.start(terminalsIntent);
        MapTestSupport.clickText(terminals, "Terminal 5");
        shadowOf(select).receiveResult(terminalsIntent, shadowOf(terminals).getResultCode(), shadowOf(terminals).getResultIntent());
        waitFor("flight details", () -> shadowOf(select).peekNextStartedActivity() != null);
        Intent flightIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(FlightDetailsActivity.class.getName(), flightIntent.getComponent().getClassName());
        assertEquals("Terminal 5", ((Address) flightIntent.getSerializableExtra("ADDRESS")).caption);
        FlightDetailsActivity flight = MapTestSupport.start(flightIntent);
        // Confirm is tried only once at least one meeting point has loaded.
        waitFor("meeting points", () -> meetingPoints(flight) != null && !meetingPoints(flight).isEmpty());
        ((EditText) flight.findViewById(R.id.arrivalDetailsActivity_numberEditText)).setText("BA123");
        ((EditText) flight.findViewById(R.id.arrivalDetailsActivity_arrivalFromEditText)).setText("Madrid");
        flight.findViewById(R.id.arrivalDetailsActivity_confirmButton).performClick();
        assertNull("no arrival date yet: nothing goes on", shadowOf(flight).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button takes one click in half a second
        flight.findViewById(R.id.arrivalDetailsActivity_dateLayout).performClick();
        Intent dateIntent = shadowOf(flight).getNextStartedActivity();
        Activity date = MapTestSupport.start(dateIntent);
        date.findViewById(R.id.baseNumberPickerModalFragment_asapLayout).performClick(); // landed already
        shadowOf(flight).receiveResult(dateIntent, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
        // With number, from and date all set, confirm now opens the meeting points list.
        flight.findViewById(R.id.arrivalDetailsActivity_confirmButton).performClick();
        Intent meetingIntent = shadowOf(flight).getNextStartedActivity();
        assertEquals("MEETING_POINTS_FRAGMENT", meetingIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity meeting = MapTestSupport.start(meetingIntent);
        // Once the meeting point result is handed back, the flight screen starts on with the
        // finished pickup as NEW_STOP.
        MapTestSupport.clickText(meeting, "Meeting Point B");
        shadowOf(flight).receiveResult(meetingIntent, shadowOf(meeting).getResultCode(), shadowOf(meeting).getResultIntent());
        Stop pickup = (Stop) shadowOf(flight).getNextStartedActivity().getSerializableExtra("NEW_STOP");
        // Number and place from come through on the stop exactly as typed.
        assertEquals("BA123", pickup.arrivalDetails.arrivalNumber);
        assertEquals("Madrid", pickup.arrivalDetails.arrivalFrom);
    }

    /** A pickup at a train station found by name opens the train details; confirmed as arrived, the station is the pickup. */
    @Test
    public void trainStationPickupAsksForTrain() {
        SelectAddressActivity select = searchPickup("King's Cross");
        MapTestSupport.clickText(select, "King's Cross Station");
        waitFor("train details", () -> shadowOf(select).peekNextStartedActivity() != null);
        TrainStationDetailsActivity train = MapTestSupport.next(select);
        ((EditText) train.findViewById(R.id.arrivalDetailsActivity_numberEditText)).setText("1A23");
        train.findViewById(R.id.arrivalDetailsActivity_dateLayout).performClick();
        Intent dateIntent = shadowOf(train).getNextStartedActivity();
        Activity date = MapTestSupport.start(dateIntent);
        // asap marks the train as arrived already.
        date.findViewById(R.id.baseNumberPickerModalFragment_asapLayout).performClick();
        shadowOf(train).receiveResult(dateIntent, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
        train.findViewById(R.id.arrivalDetailsActivity_delayLayout).performClick(); // pickup 30 minutes after arrival
        Intent delayIntent = shadowOf(train).getNextStartedActivity();
        Activity delay = MapTestSupport.start(delayIntent);
        ((NumberPicker) delay.findViewById(R.id.timeNumberPickerModalFragment_hoursNumberPicker)).setValue(0);
        ((NumberPicker) delay.findViewById(R.id.timeNumberPickerModalFragment_minutesNumberPicker)).setValue(6);
        delay.findViewById(R.id.baseNumberPickerModalFragment_positiveButton).performClick();
        shadowOf(train).receiveResult(delayIntent, shadowOf(delay).getResultCode(), shadowOf(delay).getResultIntent());
        // Confirm opens the station's meeting points, where the taxi rank is picked.
        train.findViewById(R.id.arrivalDetailsActivity_confirmButton).performClick();
        Intent meetingIntent = shadowOf(train).getNextStartedActivity();
        Activity meeting = MapTestSupport.start(meetingIntent);
        MapTestSupport.clickText(meeting, "King's Cross Taxi Rank");
        shadowOf(train).receiveResult(meetingIntent, shadowOf(meeting).getResultCode(), shadowOf(meeting).getResultIntent());
        Stop pickup = (Stop) shadowOf(train).getNextStartedActivity().getSerializableExtra("NEW_STOP");
        assertEquals("1A23", pickup.arrivalDetails.arrivalNumber);
        assertEquals(Integer.valueOf(30), pickup.arrivalDetails.pickupTimeDelay);
        // The chosen meeting point leads the caption, followed by the station's name.
        assertEquals("King's Cross Taxi Rank, King's Cross Station", pickup.address.caption);
    }

    /** A pickup at a cruise terminal: its berth is chosen, then the ship (its name in the number field) goes with the pickup. */
    @Test
    public void shipTerminalPickupAsksForShip() {
        SelectAddressActivity select = searchPickup("Tilbury");
        MapTestSupport.clickText(select, "Port of Tilbury Cruise Terminal");
        waitFor("berths", () -> shadowOf(select).peekNextStartedActivity() != null);
        Intent berthsIntent = shadowOf(select).getNextStartedActivity();
        // Berths come from the cruise terminal's meeting points list, opened under this tag.
        assertEquals("CRUISE_TERMINAL_MEETING_POINTS_FRAGMENT", berthsIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity berths = MapTestSupport.start(berthsIntent);
        MapTestSupport.clickText(berths, "Berth 2");
        shadowOf(select).receiveResult(berthsIntent, shadowOf(berths).getResultCode(), shadowOf(berths).getResultIntent());
        waitFor("ship details", () -> shadowOf(select).peekNextStartedActivity() != null);
        ShipTerminalDetailsActivity ship = MapTestSupport.next(select);
        ((EditText) ship.findViewById(R.id.arrivalDetailsActivity_numberEditText)).setText("Queen Mary");
        ship.findViewById(R.id.arrivalDetailsActivity_dateLayout).performClick();
        Intent dateIntent = shadowOf(ship).getNextStartedActivity();
        Activity date = MapTestSupport.start(dateIntent);
        date.findViewById(R.id.baseNumberPickerModalFragment_asapLayout).performClick();
        shadowOf(ship).receiveResult(dateIntent, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
        // Unlike the airport and station flows, confirm here goes straight on with NEW_STOP, with
        // no meeting point list in between.
        ship.findViewById(R.id.arrivalDetailsActivity_confirmButton).performClick();
        Stop pickup = (Stop) shadowOf(ship).getNextStartedActivity().getSerializableExtra("NEW_STOP");
        assertEquals("Queen Mary", pickup.arrivalDetails.shipName);
        // The caption begins with the berth that was picked.
        assertTrue(pickup.address.caption.startsWith("Berth 2"));
    }
}
