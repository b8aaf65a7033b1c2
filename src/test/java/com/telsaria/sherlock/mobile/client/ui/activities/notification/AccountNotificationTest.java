/*
 * Checks where tapping a push's notification leads for a logged-in user, for three push types.
 * tapPush clears the notifications, feeds one message to the messaging service, expects exactly
 * one notification and returns the intent started by the screen the tap opens. A referral leads to
 * the voucher list, a status push for a booking the device never loaded goes through the splash
 * and main screens to the booking, and a finished ride lands on the main screen with a survey
 * flag.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.notification;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.telsaria.sherlock.mobile.client.services.ClientFcmMessageService;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountNotificationTest {

    /** A push arrives, its notification is tapped: the screen NotificationActivity forwards to. */
    private static Intent tapPush(Activity any, String type, String payload) {
        NotificationManager notifications = (NotificationManager) any.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes the size check below count only this push's notification.
        notifications.cancelAll();
        Robolectric.buildService(ClientFcmMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("type", type).addData("payload", payload).build());
        idle(0);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Exactly one notification per push; a push that posts none or several fails here.
        assertEquals(1, shown.size());
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        return shadowOf(open(tapped)).getNextStartedActivity();
    }

    /** The referral push opens the vouchers; a booking push for a booking this device doesn't hold goes through the splash
     * and the main screen to the booking's screen;
     * a finished ride's push opens the main screen, which opens the survey. */
    @Test
    public void opensVouchersBookingOrSurvey() {
        Activity main = loggedInMain("71900001");
        Intent vouchers = tapPush(main, "REFERRAL_CODE", "{\"alert\":\"You got a voucher\"}");
        // Removing "Beirut" lets either the plain voucher list or its Beirut variant match.
        assertEquals(ProfileDiscountListActivity.class.getName(), vouchers.getComponent().getClassName().replace("Beirut", ""));
        // String.valueOf compares the extra's text whether it was stored as an enum or a string; a
        // missing extra gives "null" and fails.
        assertEquals("VOUCHER", String.valueOf(vouchers.getSerializableExtra("DISCOUNT_TYPE")));

        // A random id is a booking this device has never loaded, which is the path through the
        // splash screen.
        Intent booking = tapPush(main, "STATUS_CHANGED", "{\"jobId\":\"" + UUID.randomUUID() + "\",\"messageType\":\"DRIVER_ON_WAY\",\"alert\":\"Your driver is on the way\"}");
        assertEquals(SplashScreenActivity.class.getName(), booking.getComponent().getClassName());
        assertTrue(booking.getBooleanExtra("OPEN_HISTORY_ITEM_ACTIVITY", false));
        Activity splash = open(booking);
        // Gives the splash screen simulated time to move on to the main screen before next takes
        // the intent it started.
        idle(2000);
        Activity bookingMain = next(splash);
        until(() -> {
            // Each poll removes one started intent, so unrelated starts are skipped until a
            // history item screen for the pushed id appears.
            Intent i = shadowOf(bookingMain).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().endsWith("HistoryItemActivity")
                    && booking.getSerializableExtra("BOOKING_HISTORY_ITEM_ID").equals(i.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
        });

        Intent survey = tapPush(main, "STATUS_CHANGED", "{\"jobId\":\"" + UUID.randomUUID() + "\",\"messageType\":\"DONE\",\"alert\":\"How was your ride?\"}");
        // A finished ride goes back to the same main screen class, with a flag that tells it to
        // open the survey.
        assertEquals(main.getClass().getName(), survey.getComponent().getClassName());
        assertTrue(survey.getBooleanExtra("OPEN_SURVEY_ACTIVITY", false));
    }
}
