/*
 * Confirms and carries out removal of the user's profile. The dialog from BaseConfirmModalFragment
 * gets a danger icon and its own texts and buttons, and the positive button asks ProfileModel to
 * remove the profile. As the model's observer, the fragment shows progress while the
 * REMOVE_PROFILE task runs. It then either sets RESULT_OK and goes back, or shows the server's
 * error message through the host activity. The retained instance keeps the model across
 * configuration changes, and onDestroy unregisters it and releases it once the activity is
 * finishing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

public class RemoveProfileModalFragment extends BaseConfirmModalFragment implements ActiveModel.Observer {

    public static RemoveProfileModalFragment newInstance(CustomerType customerType) {
        RemoveProfileModalFragment fragment = new RemoveProfileModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    /**
     * Owned by this fragment: registered in onCreate, unregistered in onDestroy, and released
     * there only when the activity is finishing.
     */
    protected ProfileModel profileModel = new ProfileModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate does not run again for a retained instance on rotation, so the fragment
        // registers once and stays registered while a removal is in flight.
        setRetainInstance(true);
        profileModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPositiveButtonText(getString(R.string.removeProfileModalFragment_positive_button));
        setNegativeButtonText(getString(R.string.removeProfileModalFragment_negative_button));
    }

    @Override
    protected int getTitleIconImageResId() {
        return R.drawable.ic_danger;
    }

    @Override
    protected int getTitleIconColorFilter() {
        // requireContext throws if the fragment is not attached, so the colour can only be read
        // while attached.
        return ContextCompat.getColor(requireContext(), R.color.remove_profile_modal_fragment_icon_tint);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.removeProfileModalFragment_title);
    }

    @Override
    protected CharSequence getMessageText() {
        return getString(R.string.removeProfileModalFragment_message);
    }

    @Override
    protected void onPositiveButtonClick() {
        removeProfile();
    }

    private void removeProfile() {
        // This only starts the request; the outcome arrives through onTaskSucceeded or
        // onTaskFailed.
        profileModel.removeProfile();
    }

    // 137 is the id of the remove-profile task started by ProfileModel
    @Override
    public void onTaskStarted(int taskId) {
        // Tasks with other ids are ignored here and in the success callback.
        if (taskId == C.tasks.REMOVE_PROFILE) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.REMOVE_PROFILE) {
            stopProgress();

            // The value is cast to BaseResponse, whose status decides between closing and showing
            // errorMessage.
            BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                // RESULT_OK is set without data before onBackPressed, so the caller receives it
                // when the host closes.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().onBackPressed();
            } else {
                // Progress has already stopped and nothing here closes the dialog, so it stays
                // open behind the message.
                showMessageFragment(response.errorMessage);
            }
        }
    }

    /**
     * The host activity must implement ActivityDialogProvider, or this cast throws
     * ClassCastException.
     */
    private void showMessageFragment(String errorMessage) {
        ((ActivityDialogProvider) getActivity()).showMessageFragment(errorMessage);
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.REMOVE_PROFILE) {
            stopProgress();
        }

        // This runs for every failed task, not only REMOVE_PROFILE, after progress is stopped for
        // the removal task.
        onCheckWsConnectionProblem(result);
    }

    @Override
    public void onDestroy() {
        profileModel.unregisterObserver(this);
        // Unregistering comes before release, and release happens only when the activity is
        // finishing.
        if (requireActivity().isFinishing()) {
            profileModel.release();
        }

        super.onDestroy();
    }
}
