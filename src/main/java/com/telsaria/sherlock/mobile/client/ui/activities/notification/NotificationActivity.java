/*
 * Forwards a tapped push notification to the right screen. onCreate reads the message type and
 * payload from the launching intent, and createNewIntent builds a new intent and starts it. For
 * booking status changes and driver edits it looks up the booking through the action executor. In
 * most cases a screen is opened directly only when the user is logged in and the main activity has
 * been created; otherwise the splash screen gets an extra naming the screen to open later. The
 * fields are set by NotificationActivity_Metacode's inject and applyLogger.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.notification;

import android.content.Intent;
import android.os.Bundle;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.activities.ChinaActivity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsCustomerTypeAction;
import com.telsaria.sherlock.mobile.client.app.SherlockClientApplication;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.gcm.StatusChangedGcmMessage;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType;
import com.telsaria.sherlock.mobile.client.gcm.enums.StatusChangedGcmMessageType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;

import java.util.UUID;

public class NotificationActivity extends ChinaActivity {
    /**
     * Screen classes come from the ClientAppScope producers instead of fixed class literals, and
     * are used only as intent targets.
     */
    protected Class<? extends HistoryItemActivity> historyItemActivityClass;

    protected Class<? extends MainActivity> mainActivityClass;

    protected Class<? extends ProfileDiscountListActivity> profileDiscountListActivityClass;

    /**
     * Runs GetBookingDetailsCustomerTypeAction and returns its result directly to the caller; a
     * null result means no booking was found.
     */
    protected ActionExecutor actionExecutor;

    protected Logger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.v("onCreate()");

        // The activity shows no UI of its own; it builds the forwarding intent and starts it at
        // once.
        startActivity(createNewIntent());
    }

    private Intent createNewIntent() {

        Intent newIntent = new Intent();

        // Both extras are read by fixed keys. The payload is cast to StatusChangedGcmMessage for
        // every type, though BONUS_PROGRAM reads only its alert and REFERRAL_CODE does not read
        // it.
        ClientGcmMessageType messageType = (ClientGcmMessageType) getIntent().getSerializableExtra("PUSH_MESSAGE_TYPE");
        StatusChangedGcmMessage statusChangedGcmMessage = (StatusChangedGcmMessage) getIntent().getSerializableExtra("PUSH_MESSAGE");
        switch (messageType) {
            case STATUS_CHANGED:
                // The job id arrives as a string and must parse as a UUID.
                UUID jobId = UUID.fromString(statusChangedGcmMessage.jobId);

                // The status is compared by id: a finished job leads to the survey, and any other
                // status takes the booking-details path.
                if (statusChangedGcmMessage.messageType.equals(StatusChangedGcmMessageType.DONE.getId())) {
                    BookingDetails bookingDetails = actionExecutor.execute(new GetBookingDetailsCustomerTypeAction(jobId));
                    // The customer type is added only when the booking lookup found a result.
                    if (bookingDetails != null)
                        newIntent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);

                    newIntent.putExtra("OPEN_SURVEY_ACTIVITY", true);

                    // Going straight to the main screen needs both a login and an existing main
                    // activity; the splash screen receives the same extras instead, including
                    // OPEN_SURVEY_ACTIVITY.
                    if (ProfileUtils.checkAlreadyLogin() &&
                            ((SherlockClientApplication) getApplication()).isMainActivityCreated) {
                        newIntent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
                        newIntent.setClass(this, mainActivityClass);
                    } else {
                        newIntent.setClass(getApplicationContext(), SplashScreenActivity.class);
                    }
                } else {
                    createBookingDetailsChangedIntent(newIntent, jobId);
                }

                // Added after both branches so whichever screen is chosen receives the job id.
                newIntent.putExtra("BOOKING_HISTORY_ITEM_ID", jobId);
                break;

            case JOB_IS_CHANGED_BY_DRIVER:
                // For driver edits the job id is optional; only a non-empty one leads to the
                // booking lookup and target choice.
                if (StringUtils.isNotEmpty(statusChangedGcmMessage.jobId)) {
                    jobId = UUID.fromString(statusChangedGcmMessage.jobId);
                    createBookingDetailsChangedIntent(newIntent, jobId);
                    newIntent.putExtra("BOOKING_HISTORY_ITEM_ID", jobId);
                }
                break;
            case BONUS_PROGRAM:
                if (ProfileUtils.checkAlreadyLogin() &&
                        ((SherlockClientApplication) getApplication()).isMainActivityCreated) {
                    newIntent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
                    newIntent.setClass(this, mainActivityClass);
                } else {
                    newIntent.setClass(getApplicationContext(), SplashScreenActivity.class);
                }
                // The alert text is forwarded as the bonus program text to the main or splash
                // screen alike.
                newIntent.putExtra("BONUS_PROGRAM_TEXT", statusChangedGcmMessage.alert);
                break;
            case REFERRAL_CODE:
                if (ProfileUtils.checkAlreadyLogin() &&
                        ((SherlockClientApplication) getApplication()).isMainActivityCreated) {

                    // The discount list is opened on vouchers for the last active customer type.
                    newIntent.setClass(this, profileDiscountListActivityClass);
                    newIntent.putExtra("DISCOUNT_TYPE", DiscountType.VOUCHER);
                    newIntent.putExtra("CUSTOMER_TYPE", ProfileUtils.getLastActiveCustomerType());


                } else {
                    newIntent.setClass(getApplicationContext(), SplashScreenActivity.class);
                    // The splash screen is told to open the referral screen once it has run.
                    newIntent.putExtra("OPEN_REFERRAL_ACTIVITY", true);
                }
                break;
        }

        // NEW_TASK allows starting from this context; with CLEAR_TOP, if the target is already in
        // the task, the activities above it are closed and it receives this intent.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return newIntent;


    }


    /**
     * Targets the history item screen only when the user is logged in, the booking lookup returned
     * a result and the main activity exists; otherwise the splash screen gets
     * OPEN_HISTORY_ITEM_ACTIVITY. The caller adds the job id.
     */
    private void createBookingDetailsChangedIntent(Intent newIntent, UUID jobId) {
        BookingDetails bookingDetails = actionExecutor.execute(new GetBookingDetailsCustomerTypeAction(jobId));
        if (ProfileUtils.checkAlreadyLogin() && bookingDetails != null &&
                ((SherlockClientApplication) getApplication()).isMainActivityCreated) {
            newIntent.setClass(this, historyItemActivityClass);
            newIntent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);

        } else {
            newIntent.setClass(getApplicationContext(), SplashScreenActivity.class);
            newIntent.putExtra("OPEN_HISTORY_ITEM_ACTIVITY", true);
        }
    }
}
