/*
 * This is the password step of an individual login. It takes the password for a phone number given
 * at creation, asks LoginModel to check it, and reacts to the model's task callbacks. The fragment
 * registers as an observer in onCreate and unregisters in onDestroy. It releases the model only
 * when the host activity is finishing. "Forgot password" chains two tasks: a recovery request,
 * then loading initial settings for the phone the server returns, and then it opens the recovery
 * activity. The host activity is cast both to LoginIndividualActivity and to
 * ActivityDialogProvider, so it must be both.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

public class LoginIndividualInputPasswordFragment extends ChinaFragment implements ActiveModel.Observer {

    protected Logger logger;

    protected CustomFontEditText passwordEditText;

    protected TextView forgotPasswordTextView;

    /**
     * This is set by newInstance and not through fragment arguments. It is saved and restored by
     * the fragment's metacode retain methods.
     */
    protected String phoneNumber;

    /**
     * This is injected from the client app scope and used as the Intent target when the recovery
     * screen is opened.
     */
    protected Class<? extends RecoveryPasswordActivity> recoveryPasswordActivityClass;

    /**
     * Each fragment instance owns its own model. Every task callback below comes from this model
     * once the fragment is registered.
     */
    protected LoginModel loginModel = new LoginModel();

    public static LoginIndividualInputPasswordFragment newInstance(String phoneNumber) {
        LoginIndividualInputPasswordFragment fragment = new LoginIndividualInputPasswordFragment();
        fragment.phoneNumber = phoneNumber;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__login_individual_input_password, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, and not in onViewCreated, keeps the fragment observing for its whole
        // lifetime until onDestroy.
        loginModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any editor action, such as the keyboard's done key, runs the check. Returning false lets
        // the default handling of the action still go ahead.
        passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            checkRetailCredentials();
            return false;
        });

        forgotPasswordTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Forgot password button click: recovery password");
                loginModel.recoveryPassword(phoneNumber);
            }
        });

        // getActivity can be null when the fragment is not attached, so the header is only updated
        // when there is a host.
        LoginIndividualActivity activity = (LoginIndividualActivity)getActivity();
        if (activity != null) {
            activity.setSubHeaderText(getString(R.string.loginIndividualActivity_enterPassword_subHeader));
            activity.setAuthTypeImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_individual_account_login_password), true);
        }
    }

    @Override
    public void onDestroy() {
        loginModel.unregisterObserver(this);
        // When the activity is not finishing, only the observer is removed and the model is left
        // unreleased.
        if (getActivity().isFinishing()) {
            loginModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the soft keyboard are applied 100 ms after resume, posted on the edit text's
        // own queue.
        passwordEditText.postDelayed(() -> {
            passwordEditText.requestFocus();
            UiHelper.showKeyboard(passwordEditText);
        }, 100);
    }

    public void checkRetailCredentials() {
        if (validateInformation()) {
            // The password is read from the field at call time, and the same text is read again
            // when login follows a successful check.
            loginModel.checkRetailCredentials(phoneNumber, passwordEditText.getText().toString());
        }
    }

    public boolean validateInformation() {
        // Whitespace-only input such as "   " counts as blank. It triggers the shake animation and
        // error state, and no request is sent.
        if (StringUtils.isBlank(passwordEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(passwordEditText, passwordEditText);
            passwordEditText.setError(true, true);
            return false;
        }
        return true;
    }

    @Override
    public void onTaskStarted(int taskId) {
        // loading initial settings continues the recovery request, whose progress dialog is already shown
        if (taskId != C.tasks.LOAD_INITIAL_SETTINGS) {
            ((ActivityDialogProvider) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Task ids that do not match any case are ignored.
        switch (taskId) {
            case C.tasks.CHECK_RETAIL_CREDENTIALS: { // check retail credentials
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                BaseResponse response = (BaseResponse)result.value;
                // OK moves on to the activity's login with the same phone and password.
                // INVALID_PASSWORD only marks the field. Any other status shows the server's
                // errorMessage.
                if (response.status == ResponseStatus.OK) {
                    logger.i("On check retail credentials result: login");
                    UiHelper.hideKeyboard(passwordEditText);
                    ((LoginIndividualActivity) getActivity()).login(phoneNumber, passwordEditText.getText().toString());
                } else if (response.status == ResponseStatus.INVALID_PASSWORD) {
                    logger.i("On check retail credentials result: invalid password");
                    startInvalidPasswordAnimation();
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
            }
            case C.tasks.RECOVERY_PASSWORD: { // recovery password
                PhoneResponse response = (PhoneResponse)result.value;
                // On OK the progress dialog is left open on purpose, because onTaskStarted does
                // not show a new one for LOAD_INITIAL_SETTINGS. The same dialog covers both steps.
                if (response.status == ResponseStatus.OK) {
                    logger.i("On recovery password result: load initial settings");
                    // The phone used for the next request comes from the server's response, not
                    // from the phoneNumber field.
                    loginModel.loadInitialSettings(response.phone);
                } else {
                    ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
            }
            case C.tasks.LOAD_INITIAL_SETTINGS: { // load initial settings
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                InitialSettingsResponse response = (InitialSettingsResponse)result.value;
                if (response.status == ResponseStatus.OK) {
                    logger.i("On load initial settings result: show recovery password screen");
                    // The recovery screen receives the customer type, the phone and the initial
                    // settings as extras under these string keys.
                    Intent recoveryPasswordIntent = new Intent(getActivity(), recoveryPasswordActivityClass);
                    recoveryPasswordIntent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
                    recoveryPasswordIntent.putExtra("INDIVIDUAL_LOGIN_PHONE", response.phone);
                    recoveryPasswordIntent.putExtra("INITIAL_SETTINGS", response.initialSettings);
                    // The activity is started from the host activity, so the RECOVERY_PASSWORD
                    // result is delivered to the activity and not to this fragment.
                    getActivity().startActivityForResult(recoveryPasswordIntent, C.requests.RECOVERY_PASSWORD);
                    ActivityAnimationUtils.startActivityInLeft(getActivity());
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
            }
        }
    }

    /**
     * Any failed task closes the dialog, whichever step was running, and hands the result to the
     * host's connection-problem handling.
     */
    @Override
    public void onTaskFailed(final RestActionResult result, int taskId) {
        ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
    }

    /**
     * This gives the same visual error as a blank password in validateInformation.
     */
    public void startInvalidPasswordAnimation() {
        UiHelper.startErrorEditTextAnimation(passwordEditText, passwordEditText);
        passwordEditText.setError(true, true);
    }
}
