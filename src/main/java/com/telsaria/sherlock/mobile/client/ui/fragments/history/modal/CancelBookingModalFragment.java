/*
 * Confirm dialog that cancels a booking through JobHistoryModel, built either from full
 * BookingDetails or from a bare booking id and customer type. Instances come from the injected
 * static provider. The positive button picks the cancel call that matches whichever of the two
 * inputs was given. When the model reports CANCELLATION_CHARGE_CHANGED, the dialog stays open with
 * the server's text on top of the message, so the user confirms again. Other outcomes either hand
 * the result to a target fragment and pop the back stack, or set an activity result and finish the
 * activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.UUID;

import org.brooth.jeta.Provider;

public class CancelBookingModalFragment extends BaseConfirmModalFragment implements ActiveModel.Observer {

    /**
     * Filled by static injection in the class initializer. Both factories call get() on it, so it
     * must be set before either factory runs.
     */
    protected static Provider<CancelBookingModalFragment> provider;

    /**
     * Extra text shown above the message resource; null means only the resource text is shown.
     */
    protected String serverError;

    protected UUID bookingId;

    protected int messageId;

    protected Logger logger;

    protected BookingDetails bookingDetails;

    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    static {
        MetaHelper.injectStatic(CancelBookingModalFragment.class);
    }

    /**
     * This path leaves bookingId unset, so onPositiveButtonClick cancels by bookingDetails.
     */
    public static CancelBookingModalFragment newInstance(BookingDetails bookingDetails, int messageResId, String serverError) {
        CancelBookingModalFragment dialog = provider.get();
        dialog.bookingDetails = bookingDetails;
        dialog.customerType = bookingDetails.customerType;
        dialog.messageId = messageResId;
        dialog.serverError = serverError;
        return dialog;
    }

    /**
     * This path leaves bookingDetails null, which is what makes onPositiveButtonClick cancel by
     * id.
     */
    public static CancelBookingModalFragment newInstance(UUID bookingId, CustomerType customerType,
                                                         int messageResId, String serverError) {
        CancelBookingModalFragment dialog = provider.get();
        dialog.bookingId = bookingId;
        dialog.customerType = customerType;
        dialog.messageId = messageResId;
        dialog.serverError = serverError;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        jobHistoryModel.unregisterObserver(this);

        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.historyActionMenuFragment_cancelRideDialog_title);
    }

    @Override
    protected String getMessageText() {
        // For example, serverError "Charge changed" and a message resource "Cancel this ride?"
        // give "Charge changed" and that message on two lines.
        return serverError == null ? getString(messageId) : serverError + "\n" + getString(messageId);
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Cancel booking confirmation click");
        if (bookingDetails == null) {
            jobHistoryModel.cancelBooking(bookingId, customerType);
        } else {
            jobHistoryModel.cancelBooking(bookingDetails);
        }
    }

    @Override
    protected int getTitleIconImageResId() {
        return R.drawable.ic_history_item_action_cancel;
    }

    @Override
    protected int getTitleIconColorFilter() {
        return ContextCompat.getColor(getContext(), R.color.cancel_booking_modal_fragment_icon_tint);
    }

    @Override
    protected void onNegativeButtonClick() {
        // When a target fragment is set, the refusal goes to it as RESULT_CANCELED with the
        // booking id, and the back stack is popped. Otherwise the base class handles the click.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment == null) {
            super.onNegativeButtonClick();

        } else {
            logger.d("Cancel booking with result: Cancelled");
            Intent intent = new Intent();
            intent.putExtra("BOOKING_HISTORY_ITEM_ID", bookingId);
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, intent);
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        if (taskId == C.tasks.CANCEL_BOOKING) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        stopProgress();
        if (taskId == C.tasks.CANCEL_BOOKING) {
            CancelBookingResponse cancelBookingResponse = (CancelBookingResponse) result.value;
            // A changed cancellation charge is not treated as an error. The message switches to
            // the confirm text with the server's note on top, and the method returns, leaving the
            // dialog open for another positive click.
            if (cancelBookingResponse.status == ResponseStatus.CANCELLATION_CHARGE_CHANGED) {
                messageId = R.string.historyActionMenuFragment_cancelRideDialog_msg;
                serverError = cancelBookingResponse.errorMessage;
                messageTextView.setText(getMessageText());
                return;
            }

            stopProgress();
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) getActivity();

            if (cancelBookingResponse.status == ResponseStatus.OK) {
                logger.i("On cancel booking result: back");

                // With no target fragment, the host activity gets C.results.CANCEL_RIDE with the
                // full booking. With a target fragment, that fragment gets RESULT_OK with only the
                // booking id.
                Fragment targetFragment = getTargetFragment();
                if (targetFragment == null) {
                    Intent intent = new Intent();
                    intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
                    baseActivity.setResult(C.results.CANCEL_RIDE, intent);
                    baseActivity.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("BOOKING_HISTORY_ITEM_ID", bookingId);
                    targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                }
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(cancelBookingResponse.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.CANCEL_BOOKING) {
            stopProgress();
        }

        // This is called for every failed task id, not only CANCEL_BOOKING.
        onCheckWsConnectionProblem(result);
    }
}
