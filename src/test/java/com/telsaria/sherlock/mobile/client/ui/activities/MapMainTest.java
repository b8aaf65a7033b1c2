/*
 * Robolectric tests of the main map screen, each driving the real activities through
 * MapTestSupport. Each test sets the device position, logs a fresh account in and starts from the
 * splash. It then waits, by idling the main looper, for server answers to reach the views. The
 * assertions read the intents the screen starts rather than building the next screen, so each test
 * ends at the hand-over with its extras checked.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapMainTest {

    /** Logged in, the map opens at the device's position; pickup now goes on to the choice of the destination. */
    @Test
    public void mainMapPicksUpAtDevicePosition() {
        MainActivity main = MapTestSupport.startMain();
        TextView address = main.findViewById(R.id.mapAddressBarView_addressTextView);
        // The address bar fills only after the server answers for the device position, so the text
        // is polled rather than read once.
        waitFor("pickup address", () -> address.getText().toString().contains("Downing Street"));
        View pickupNow = main.findViewById(R.id.mainActivity_pickupNowLayout);
        waitFor("pickup buttons", () -> main.findViewById(R.id.pickupButtonsLayout).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.mainActivity_favoriteAddressButton).performClick();
        // getNextStartedActivity consumes the favourites intent, so the later peek sees only the
        // intent started by pickup now.
        Intent favourites = shadowOf(main).getNextStartedActivity();
        assertEquals("MAIN_FAVORITE_ADDRESSES_FRAGMENT", favourites.getStringExtra("FRAGMENT_CONTENT_TAG"));

        pickupNow.performClick();
        // Pickup now starts the next screen only after an asynchronous step, so the intent is
        // peeked inside a wait before it is taken.
        waitFor("destination screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BeirutSelectAddressActivity.class.getName(), next.getComponent().getClassName());
        // The stop handed to the destination screen carries the pickup address the bar showed.
        assertTrue(((Stop) next.getSerializableExtra("NEW_STOP")).address.caption.contains("Downing Street"));
    }

    /** Where the server knows no address, the bar says "from here" and no service is offered, so the pickup buttons stay hidden. */
    @Test
    public void placeWithoutAddressOffersNoPickup() {
        // startMain(lat, lng) sets this position before logging in, so the map centres here from
        // its first frame.
        MainActivity main = MapTestSupport.startMain(60.0, 10.0);
        TextView address = main.findViewById(R.id.mapAddressBarView_addressTextView);
        String fromHere = main.getString(R.string.mainActivity_fromPosition);
        waitFor("manual address", () -> address.getText().toString().equals(fromHere));
        // The assertion demands INVISIBLE, not GONE, so a layout that drops its space when hidden
        // would fail here.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pickupButtonsLayout).getVisibility());
    }

    /** With a ride booked, the main map offers to follow the driver, which opens that booking. */
    @Test
    public void activeBookingFollowsDriver() {
        // Position, login and booking all come before the splash starts, so the main map finds the
        // booking already on the server.
        MapTestSupport.setPosition(MapTestSupport.LAT, MapTestSupport.LNG);
        MapTestSupport.logIn();
        UUID id = MapTestSupport.book("Savoy", "Ritz");
        MainActivity main = (MainActivity) MapTestSupport.startFromSplash();
        View follow = main.findViewById(R.id.mainActivity_followYourDriverButton);
        waitFor("follow your driver", () -> follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        Intent booking = shadowOf(main).getNextStartedActivity();
        assertEquals(BeirutHistoryItemActivity.class.getName(), booking.getComponent().getClassName());
        // The id that book returned must come back as the extra, which ties the button to this
        // booking.
        assertEquals(id, booking.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
    }
}
