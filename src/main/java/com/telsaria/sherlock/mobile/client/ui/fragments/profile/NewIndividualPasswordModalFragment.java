/*
 * Shows a modal where a retail user enters a new password twice and sends it to the server.
 * Submitting, from the positive button or the keyboard's Done action, first checks both fields
 * locally and only then asks ProfileModel to change the password; the model reports progress and
 * results through the observer callbacks. A successful change sets RESULT_OK and goes back, and
 * destroying the modal finishes the host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

public class NewIndividualPasswordModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    protected EditText newPasswordEditText;

    protected EditText confirmPasswordEditText;

    protected TextInputLayout newPasswordLayout;

    protected TextInputLayout confirmPasswordLayout;

    protected Logger logger;

    /**
     * One model per fragment instance, observed from onCreate until onDestroy.
     */
    protected ProfileModel profileModel = new ProfileModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, so this model and its observer link
        // stay alive while the activity is recreated.
        setRetainInstance(true);
        // Fixed to retail no matter how the modal was created.
        customerType = CustomerType.RETAIL;
        profileModel.registerObserver(this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.changeIndividualPasswordFragment_title);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_individual_new_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each field's error clears as soon as its text changes, so a message from the last submit
        // does not linger while editing.
        newPasswordEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                newPasswordLayout.setError(null);
            }
        });
        confirmPasswordEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                confirmPasswordLayout.setError(null);
            }
        });
        confirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only Done submits and consumes the action; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitNewProfilePassword();
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted, so focus and the keyboard are requested after the work already queued on the
        // view rather than inline in onResume.
        newPasswordEditText.post(new Runnable() {
            @Override
            public void run() {
                newPasswordEditText.requestFocus();
                UiHelper.showKeyboard(newPasswordEditText);
            }
        });
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Confirm new individual password");
        submitNewProfilePassword();
    }

    @Override
    protected void onNegativeButtonClick() {
        // The keyboard is hidden before the base class handles the cancel.
        UiHelper.hideKeyboard(newPasswordEditText);
        super.onNegativeButtonClick();
    }

    @Override
    public void onDestroy() {
        profileModel.unregisterObserver(this);
        // The model is released only when the host activity is finishing; otherwise only the
        // observer link is dropped.
        if (getActivity().isFinishing()) {
            profileModel.release();
        }

        super.onDestroy();

        // Runs after super.onDestroy in every case, so closing the modal by any path finishes the
        // host activity.
        getActivity().finish();
    }

    private void submitNewProfilePassword() {
        if (validateInformation()) {
            changeProfilePassword();
        }
    }

    protected void changeProfilePassword() {
        // Sends the raw, untrimmed text of the new password field; validation has already
        // confirmed both fields are non-blank and equal.
        profileModel.changeProfilePassword(newPasswordEditText.getText().toString());
    }

    /**
     * Checks in order and stops at the first problem: a blank new password, then a blank
     * confirmation, each with a shake and an error on its layout, then a mismatch, which sets an
     * error on the confirmation without a shake. For example, new 'abc' with confirmation 'abd'
     * passes both blank checks and fails on equals.
     */
    private boolean validateInformation() {
        String newPassword = newPasswordEditText.getText().toString();
        if (StringUtils.isBlank(newPassword)) {
            UiHelper.startErrorEditTextAnimation(newPasswordLayout, newPasswordEditText);
            newPasswordLayout.setError(getString(R.string.changeIndividualPasswordFragment_passwordError));
            return false;
        }

        String confirmPassword = confirmPasswordEditText.getText().toString();
        if (StringUtils.isBlank(confirmPassword)) {
            UiHelper.startErrorEditTextAnimation(confirmPasswordLayout, confirmPasswordEditText);
            confirmPasswordLayout.setError(getString(R.string.changeIndividualPasswordFragment_passwordError));
            return false;
        }

        if (!newPassword.equals(confirmPassword)) {
            confirmPasswordLayout.setError(getString(R.string.changeIndividualPasswordFragment_passwordNotMatch));
            return false;
        }

        return true;
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Any task start shows progress, whatever its id.
        startProgress();
    }

    @Override
    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // Progress stops and the keyboard hides before the status is read. On OK the result is
            // set before going back so the caller receives it; any other status shows the server's
            // message and leaves the modal open for another try.
            case C.tasks.CHANGE_PROFILE_PASSWORD:
                stopProgress();
                UiHelper.hideKeyboard(newPasswordEditText);
                BaseResponse response = (BaseResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    logger.i("On change profile password result: back");
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().onBackPressed();
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // For any task id, a failed request stops progress and the base class handles the
        // connection problem.
        stopProgress();
        onCheckWsConnectionProblem(result);
    }
}
