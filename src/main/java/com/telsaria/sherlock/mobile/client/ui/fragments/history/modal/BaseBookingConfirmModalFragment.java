/*
 * Shared base for booking confirm dialogs that each follow one JobHistoryModel task. The fragment
 * registers as the model's observer in onCreate and unregisters in onDestroy. While registered, it
 * drops any task callback whose id differs from the subclass's getTaskId. For a matching task, a
 * start shows progress. An OK response returns bookingDetails to the host activity with the
 * subclass's getResultCode and finishes that activity. Any other status shows the server's error
 * message.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.content.Intent;
import android.os.Bundle;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

public abstract class BaseBookingConfirmModalFragment extends BaseConfirmModalFragment implements ActiveModel.Observer {

    protected Logger logger;

    protected BookingDetails bookingDetails;

    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        jobHistoryModel.unregisterObserver(this);

        // The model is released only when the host activity is finishing. A destroy without
        // finishing, such as a configuration change, only drops the observer registration.
        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onTaskStarted(int taskId) {
        if (taskId == getTaskId()) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == getTaskId()) {
            stopProgress();
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) getActivity();

            BaseResponse response = (BaseResponse) result.value;
            // Any status other than OK is shown as a message. The host activity must implement
            // ActivityDialogProvider, or the cast throws ClassCastException.
            if (response.status == ResponseStatus.OK) {
                logger.i("On task result: back");

                Intent intent = new Intent();
                intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);

                baseActivity.setResult(getResultCode(), intent);
                baseActivity.finish();

            } else {

                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == getTaskId()) {
            stopProgress();
        }

        // This runs for every failed task id, not only getTaskId(), so connection problems are
        // checked even for tasks this dialog did not start.
        onCheckWsConnectionProblem(result);
    }

    protected abstract int getResultCode();

    protected abstract int getTaskId();
}
