/*
 * Asks the user to confirm removing one lost property item and, once confirmed, sends the delete
 * request through its own LostPropertyActiveModel. BaseConfirmModalFragment provides the dialog,
 * and this class supplies the title, the message and a header with the item's date and time, and
 * handles the positive button. The fragment observes the model from onCreate to onDestroy. An OK
 * response goes back to the list screen, a non-OK status shows the response's error message, and a
 * failed task is passed to the connection check.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.os.Bundle;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LostPropertyActiveModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

public class RemoveLostPropertyModalFragment extends BaseConfirmModalFragment implements ActiveModel.Observer {

    /**
     * Assigned by RemoveLostPropertyModalFragment_Metacode.applyLogger.
     */
    protected Logger logger;

    protected UUID bookingId;

    protected LostPropertyDto lostProperty;

    /**
     * Each fragment instance creates its own model, and onDestroy releases it only when the
     * activity is finishing.
     */
    protected LostPropertyActiveModel lostPropertyModel = new LostPropertyActiveModel();

    /**
     * customerType is a base-class field, while bookingId and lostProperty are the two fields the
     * Metacode class saves and restores.
     */
    public static RemoveLostPropertyModalFragment newInstance(CustomerType customerType, UUID bookingId,
            LostPropertyDto lostProperty) {
        RemoveLostPropertyModalFragment fragment = new RemoveLostPropertyModalFragment();

        fragment.customerType = customerType;
        fragment.bookingId = bookingId;
        fragment.lostProperty = lostProperty;

        return fragment;
    }

    //******************************** Lifecycle *********************************************//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here, before any button can be clicked, lets the task callbacks below
        // receive the delete result.
        lostPropertyModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        // The observer is always removed, but the model is released only when the activity is
        // finishing.
        lostPropertyModel.unregisterObserver(this);

        if (getActivity().isFinishing()) {
            lostPropertyModel.release();
        }

        super.onDestroy();
    }

    //**************************************** Base view overriding ****************************//

    @Override
    protected String getTitleText() {
        return getString(R.string.historyList_action_removeLostProperty_title);
    }

    @Override
    protected String getMessageText() {
        return getString(R.string.historyList_action_removeLostProperty_message);
    }

    @Override
    protected String getHeaderText() {
        // Day/month/year, a comma, then the time on the 24-hour clock.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy, HH:mm", Locale.getDefault());
        return dateFormat.format(lostProperty.date);
    }

    //****************************************** Actions ***************************************//

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Delete lost property confirmation click");

        // Only starts the request; progress and the outcome arrive through the callbacks below.
        lostPropertyModel.deleteLostProperty(bookingId, customerType, lostProperty.id);
    }

    //**************************************** Loading callbacks *******************************//

    @Override
    public void onTaskStarted(int taskId) {
        // 85: lost property deleting task
        if (taskId == C.tasks.DELETE_LOST_PROPERTY) {
            startProgress();
        }
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.DELETE_LOST_PROPERTY) {
            // Progress stops before the status is checked, so both outcomes end with the progress
            // hidden.
            stopProgress();

            BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                logger.i("On delete lost property result: back");
                // Back pops this screen to return to the list, whose onViewCreated reloads the
                // data when its adapter already holds items.
                getActivity().onBackPressed();
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.DELETE_LOST_PROPERTY) {
            stopProgress();
        }

        // Runs for every failed task, not only the delete task.
        onCheckWsConnectionProblem(result);
    }
}
