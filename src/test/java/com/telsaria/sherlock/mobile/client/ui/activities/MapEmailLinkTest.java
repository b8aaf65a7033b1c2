/*
 * Tests how LoadBookingFromEmailActivity handles portal links of the form webportal/<booking
 * id>/<action>. openLink opens a link as an ACTION_VIEW intent, follows the link screen on to the
 * main screen, and waits until the main screen starts its answer; each test then reads that answer
 * from the queue.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapEmailLinkTest {

    private static MainActivity openLink(String url) {
        LoadBookingFromEmailActivity link = Robolectric.buildActivity(LoadBookingFromEmailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        // The link screen does not answer itself; it hands on to the main screen, which is taken
        // from the queue here.
        MainActivity main = MapTestSupport.next(link);
        // The booking behind the link is looked up asynchronously, so the main screen starts
        // nothing at first.
        waitFor("an answer to the link", () -> shadowOf(main).peekNextStartedActivity() != null);
        return main;
    }

    /** A "repeat" link of the user's booking opens the booking screen with its stops. */
    @Test
    public void repeatLinkOpensBooking() {
        // Position and login come first, and a real booking is made so that its id can go into the
        // link.
        MapTestSupport.setPosition(MapTestSupport.LAT, MapTestSupport.LNG);
        MapTestSupport.logIn();
        UUID id = MapTestSupport.book("Savoy", "Ritz");
        MainActivity main = openLink("https://portal.example.com/webportal/" + id + "/repeat");
        Intent booking = shadowOf(main).getNextStartedActivity();
        // The screen opened is checked by its component's class name.
        assertEquals(BeirutBookingDetailsActivity.class.getName(), booking.getComponent().getClassName());
        JobContext job = (JobContext) booking.getSerializableExtra("JOB_CONTEXT");
        // Stop 1 is the booking's drop-off, the Ritz given to book.
        assertEquals("The Ritz, 150 Piccadilly, London W1J 9BR", job.stops.get(1).address.caption);
    }

    /** A link to a booking the server does not know shows its answer as a message. */
    @Test
    public void unknownBookingLinkShowsMessage() {
        MapTestSupport.setPosition(MapTestSupport.LAT, MapTestSupport.LNG);
        MapTestSupport.logIn();
        MainActivity main = openLink("https://portal.example.com/webportal/" + UUID.randomUUID() + "/repeat");
        // An unknown id still yields a started screen, the message dialog, rather than nothing.
        assertEquals("MESSAGE_DIALOG_FRAGMENT", shadowOf(main).getNextStartedActivity().getStringExtra("FRAGMENT_CONTENT_TAG"));
    }

    /** A link whose last part is no booking id only closes the link screen. */
    @Test
    public void linkWithoutBookingIdOpensNothing() {
        LoadBookingFromEmailActivity link = Robolectric.buildActivity(LoadBookingFromEmailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example.com/webportal/booking"))).setup().get();
        // Nothing is started and the link screen finishes, so no main screen is involved.
        assertNull(shadowOf(link).getNextStartedActivity());
        assertTrue(link.isFinishing());
    }
}
