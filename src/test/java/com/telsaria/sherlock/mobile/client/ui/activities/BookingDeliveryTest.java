/*
 * Drives a booking through Robolectric from confirmation to the delivery screen and back, and
 * checks how a stop's delivery status is read from JSON. The first test logs in, waits for the
 * booking's confirm button, and opens the delivery screen from the intent that confirming starts.
 * It checks the contact-required dialog, fills a contact in each stop's modal and returns each
 * result, then confirms. Finally it passes the delivery result to the booking screen and expects
 * the main screen with a confirmed job id. The second test deserializes a Stop with a null status
 * and with a named one.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telsaria.china.json.JsonManager;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutBookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutDeliveryActivity;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutMainActivity;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookingDeliveryTest {

    @Test
    public void bookADelivery() {
        BookingTestSupport.logIn("+447700900130");
        BeirutBookingDetailsActivity booking = BookingTestSupport.bookingScreen(BeirutBookingDetailsActivity.class, "Downing", "Baker", true);
        android.view.View confirm = booking.findViewById(R.id.bookingDetailsActivity_confirmButton);
        // The confirm button is polled until enabled, since clicking it earlier would start
        // nothing.
        BookingTestSupport.idleUntil(confirm::isEnabled);
        confirm.performClick();
        // A one-element array lets the lambda keep the intent it takes, because
        // getNextStartedActivity removes the intent it returns.
        Intent[] started = new Intent[1];
        BookingTestSupport.idleUntil(() -> (started[0] = shadowOf(booking).getNextStartedActivity()) != null);
        Intent details = started[0];
        BeirutDeliveryActivity delivery = Robolectric.buildActivity(BeirutDeliveryActivity.class, details).setup().get();

        // every stop needs a contact
        delivery.findViewById(R.id.deliveryActivity_confirmDeliveryButton).performClick();
        assertEquals(delivery.getString(R.string.deliveryActivity_contactRequired),
                shadowOf(delivery).getNextStartedActivity().getStringExtra("DIALOG_MESSAGE"));

        ViewGroup stops = delivery.findViewById(R.id.deliveryActivity_stopListLayout);
        for (int i = 0; i < stops.getChildCount(); i++) {
            stops.getChildAt(i).performClick();
            // Each stop click starts a contact modal hosted in BaseActionActivity, which is built
            // from that exact intent.
            Intent contactIntent = shadowOf(delivery).getNextStartedActivity();
            BaseActionActivity contact = Robolectric.buildActivity(BaseActionActivity.class, contactIntent).setup().get();
            ((EditText) contact.findViewById(R.id.deliveryStopContactModalFragment_nameEditText)).setText("Contact " + i);
            ((PhoneNumberEditText) contact.findViewById(R.id.deliveryStopContactModalFragment_phoneEditText)).setPhoneNumber("+44791112345" + i);
            contact.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
            // receiveResult hands the modal's result code and intent back to the delivery screen
            // as if the modal had finished.
            shadowOf(delivery).receiveResult(contactIntent, shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
            // The layout is looked up again after each result, and its child count read afresh, so
            // the loop follows what the activity currently shows.
            stops = delivery.findViewById(R.id.deliveryActivity_stopListLayout);
        }
        // the confirm button takes one tap a second
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        delivery.findViewById(R.id.deliveryActivity_confirmDeliveryButton).performClick();
        // The delivery screen's result goes back to the booking screen under the intent that
        // opened it.
        shadowOf(booking).receiveResult(details, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());
        Intent[] main = new Intent[1];
        BookingTestSupport.idleUntil(() -> (main[0] = shadowOf(booking).getNextStartedActivity()) != null);
        assertEquals(BeirutMainActivity.class.getName(), main[0].getComponent().getClassName());
        assertNotNull(main[0].getSerializableExtra("JOB_CONFIRMED_ID"));
    }

    /** A stop's delivery status that the server sends as null reads as UNDEFINED, a status the history rows can show. */
    @Test
    public void nullDeliveryStatusReadsAsUndefined() {
        JsonManager json = new SherlockJsonManager();
        assertEquals(DeliveryStatus.UNDEFINED, json.deserialize("{\"deliveryDetails\":{\"status\":null}}", Stop.class).deliveryDetails.status);
        // A named status is read as that enum value, unlike the null case above.
        assertEquals(DeliveryStatus.PENDING, json.deserialize("{\"deliveryDetails\":{\"status\":\"PENDING\"}}", Stop.class).deliveryDetails.status);
    }
}
