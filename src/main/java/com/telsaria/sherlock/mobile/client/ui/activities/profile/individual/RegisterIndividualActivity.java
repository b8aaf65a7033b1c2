/*
 * Collects a name and an optional email for a new individual customer and registers them with the
 * phone number passed in the intent. A successful registration triggers loading the initial
 * settings for the phone the server returns. When those settings reach acceptPolicyAgreement, the
 * code-entry activity is started for a result, and its success is passed back up as
 * SUCCESS_REGISTRATION. Both the keyboard Done action on the email field and the continue button
 * end in performRegistration, which validates the input before calling loginModel.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationResponse;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

public class RegisterIndividualActivity extends BaseLoginIndividualActivity implements ActiveModel.Observer {

    protected Logger logger;

    protected CustomFontEditText emailEditText;
    protected CustomFontEditText nameEditText;
    protected FloatingActionButton profileAddFloatingActionButton;
    protected ImageView profileImageView;
    protected ImageView circleImageView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__register_individual);

        super.initViews();

        // Done on the email field submits the form; other actions return false so the default
        // editor handling still applies.
        emailEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                performRegistration();
                return true;
            }

            return false;
        });
        continueButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // The button submits only while the email field has focus. From the name field the
                // first press moves focus to email and a second press registers.
                if (emailEditText.isFocused()) {
                    logger.d("Continue button click: perform registration");
                    performRegistration();
                } else {
                    logger.d("Continue button click: request focus");
                    emailEditText.requestFocus();
                }
            }
        });

        profileImageView.setImageBitmap(UiHelper.getCircleBitmap(R.drawable.ic_profile_individual));
    }

    @Override
    public void onTaskStarted(int taskId) {
        // The base start handling is skipped only for the settings load that follows a successful
        // registration.
        if (taskId == C.tasks.LOAD_INITIAL_SETTINGS) {
            //do nothing
        } else {
            super.onTaskStarted(taskId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult taskResult, int taskId) {
        if (taskId == C.tasks.REGISTRATION) {
            RegistrationResponse response = (RegistrationResponse) taskResult.value;

            if (response.status == ResponseStatus.OK) {
                logger.i("On registration result: load initial settings");

                // The progress dialog is dismissed only in the error branch, and the load uses the
                // phone returned by the server rather than the intent extra.
                loginModel.loadInitialSettings(response.phone);
            } else {
                dismissProgressDialog();
                showMessageFragment(response.errorMessage);
            }
        } else {
            super.onTaskSucceeded(taskResult, taskId);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    protected void performRegistration() {
        // The keyboard is hidden before validation, so it is closed even when the input is
        // rejected.
        delegator.hideKeyboard(emailEditText);

        if (validateInformation()) {
            // Name and email are sent exactly as typed, without trimming, together with the phone
            // from the intent.
            loginModel.registration(nameEditText.getText().toString(), emailEditText.getText().toString(),
                    getIntent().getStringExtra("INDIVIDUAL_LOGIN_PHONE"));
        }
    }

    protected boolean validateInformation() {
        if (StringUtils.isBlank(nameEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(nameEditText, nameEditText);
            nameEditText.setError(true, true);
            return false;
        }

        String email = emailEditText.getText().toString();
        if (StringUtils.isNotBlank(email)) {
            boolean isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
            if (!isEmailValid) {
                UiHelper.startErrorEditTextAnimation(emailEditText, emailEditText);
                emailEditText.setError(true, true);
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // Only RESULT_OK from the code-entry screen ends registration; any other result or request
        // code goes to the base class.
        if (requestCode == C.requests.RECOVERY_PASSWORD && resultCode == Activity.RESULT_OK) {
            logger.i("On recovery password result: back with result - SUCCESS_REGISTRATION");

            setResult(C.results.SUCCESS_REGISTRATION);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void acceptPolicyAgreement(InitialSettingsDto initialSettings) {
        // The phone and settings extras use the same keys RecoveryPasswordActivity reads in
        // onCreate.
        Intent recoveryPasswordIntent = new Intent(this, recoveryPasswordActivityClass);
        recoveryPasswordIntent.putExtra("CUSTOMER_TYPE", getCustomerType());
        recoveryPasswordIntent.putExtra("INDIVIDUAL_LOGIN_PHONE", getIntent().getStringExtra("INDIVIDUAL_LOGIN_PHONE"));
        recoveryPasswordIntent.putExtra("INITIAL_SETTINGS", initialSettings);

        startActivityForResult(recoveryPasswordIntent, C.requests.RECOVERY_PASSWORD);
        ActivityAnimationUtils.startActivityInLeft(this);
    }
}
