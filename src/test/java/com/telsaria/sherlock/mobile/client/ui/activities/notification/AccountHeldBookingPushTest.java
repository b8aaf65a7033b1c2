/*
 * Books a real ride and loads its details, so the device holds the booking, then feeds two pushes
 * for it straight into the messaging service. Each push is expected to post one notification; the
 * test follows the notification's PendingIntent to the screen it opens. The driver-change push
 * must forward directly to a history item screen for the booking id. The finished-ride push goes
 * through the main screen, which must start the survey for the same booking.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.notification;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingTestSupport.address;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingTestSupport.execute;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.services.ClientFcmMessageService;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountHeldBookingPushTest {

    /** The driver changed a booking this device holds: tapping the push opens that booking's screen straight away; tapping
     * the push of its end opens the main screen, which loads the booking and opens its survey. */
    @Test
    public void pushForAHeldBookingOpensIt() throws Exception {
        Activity main = acceptedMain("71900011");
        List<CustomerType> retail = Collections.singletonList(CustomerType.RETAIL);
        // The job is built step by step as the booking flow does: two stops, the first service for
        // the pickup, the first payment type and an empty price.
        JobContext job = new JobContext();
        job.stops.add(new Stop(address("Savoy")));
        job.stops.add(new Stop(address("Ritz")));
        job.service = execute(new LoadAvailableServiceListAction(job.stops.get(0).address, job.routeInfo, null, retail)).value.services.get(0);
        job.paymentTypePojo = execute(new LoadAvailablePaymentTypeListAction(retail, null)).value.paymentTypes.get(0);
        job.price = new Price();
        // The true flag with a null date books the ride as soon as possible.
        UUID id = execute(new ConfirmJobAction(job, CustomerType.RETAIL, true, null)).value.jobId;
        // Loading the details here is what puts the booking on this device before any push about
        // it arrives.
        execute(new LoadJobDetailsAction(CustomerType.RETAIL, id));

        // The service is created directly and given a message whose payload is JSON naming the
        // booking, as the server would send it.
        Robolectric.buildService(ClientFcmMessageService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("type", "JOB_IS_CHANGED_BY_DRIVER").addData("payload", "{\"jobId\":\"" + id + "\",\"alert\":\"Your pickup time changed\"}").build());
        // Runs the notification work the service posted to the main thread.
        idle(0);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content PendingIntent holds the intent a tap would fire; get(0) is
        // safe only because no other notification was posted yet.
        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The tapped intent's activity is built and asked which screen it started next.
        Intent opened = shadowOf(open(tapped)).getNextStartedActivity();
        // Only the direct superclass is compared, so any screen class that directly extends
        // HistoryItemActivity passes.
        assertEquals(HistoryItemActivity.class, Class.forName(opened.getComponent().getClassName()).getSuperclass());
        assertEquals(id, opened.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
        assertEquals(CustomerType.RETAIL, opened.getSerializableExtra("CUSTOMER_TYPE"));

        // All notifications are cleared so get(0) below is the end push's notification, not the
        // earlier one.
        notifications.cancelAll();
        Robolectric.buildService(ClientFcmMessageService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("type", "STATUS_CHANGED").addData("payload", "{\"jobId\":\"" + id + "\",\"messageType\":\"DONE\",\"alert\":\"How was your ride?\"}").build());
        idle(0);
        Intent tappedEnd = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The tapped screen forwards to the main screen, which is built here and must then start
        // the survey itself.
        Activity rating = open(shadowOf(open(tappedEnd)).getNextStartedActivity());
        until(() -> {
            // Each poll takes one started intent off the queue, so intents for other screens are
            // discarded until the survey for this booking appears.
            Intent i = shadowOf(rating).getNextStartedActivity();
            return i != null && SurveyActivity.class.getName().equals(i.getComponent().getClassName()) && id.equals(i.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
        });
    }
}
