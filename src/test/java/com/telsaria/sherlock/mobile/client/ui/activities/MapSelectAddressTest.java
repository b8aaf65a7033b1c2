/*
 * One end-to-end Robolectric test of choosing the destination. The main map finds the pickup at
 * the device position, and pickup now opens the address search. A name typed there yields a server
 * result whose click opens the booking screen. It reuses MapTestSupport for start-up and waiting,
 * then reads the job handed to the booking screen.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.app.JobContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapSelectAddressTest {

    /** The pickup from the map, the destination found by name at the server: the booking screen opens with both stops. */
    @Test
    public void destinationBySearchOpensBooking() {
        MainActivity main = MapTestSupport.startMain();
        TextView address = main.findViewById(R.id.mapAddressBarView_addressTextView);
        waitFor("pickup address", () -> address.getText().toString().contains("Downing Street"));
        waitFor("pickup buttons", () -> main.findViewById(R.id.pickupButtonsLayout).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.mainActivity_pickupNowLayout).performClick();
        waitFor("destination screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        SelectAddressActivity dropoff = MapTestSupport.next(main);

        // The search field is the first shown, enabled and empty EditText in the header, so an
        // already filled pickup field is passed over.
        EditText search = MapTestSupport.find(dropoff.findViewById(R.id.selectAddressActivity_headerContainer),
                EditText.class, e -> e.isEnabled() && e.getText().length() == 0);
        search.setText("Savoy");
        // clickText waits for the server's result row to show, then clicks it.
        MapTestSupport.clickText(dropoff, "The Savoy, Strand");
        Intent booking = shadowOf(dropoff).getNextStartedActivity();
        assertEquals(BeirutBookingDetailsActivity.class.getName(), booking.getComponent().getClassName());
        JobContext job = (JobContext) booking.getSerializableExtra("JOB_CONTEXT");
        // Two stops: index 0 is the pickup from the map, index 1 the destination chosen here.
        assertEquals(2, job.stops.size());
        assertEquals("The Savoy, Strand, London WC2R 0EZ", job.stops.get(1).address.caption);
    }
}
