/*
 * Collects a corporate caller's auth field, email and phone during corporate login, slides the
 * three inputs in on first display and pre-fills them from the caller contact or from a contact
 * picked on a login-options screen. Submitting runs a chain: checkAccountCredentials validates
 * locally and asks loginModel to validate the phone, a successful VALIDATE_PHONE result validates
 * again and calls onInformationValid to check credentials, and an OK CHECK_ACCOUNT_CREDENTIALS
 * result passes the field values, phone and email to LoginCorporateActivity.loginCorporate. The
 * chosen country code lives in phoneCountryCode, is retained by the metacode and is reapplied
 * whenever the view is built.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

public class LoginCorporateCallerFragment extends LoginCorporateAuthFieldValueFragment {

    protected Logger logger;

    /**
     * Country code last picked in the country list; saved and restored through the bundle, so
     * after recreation onViewCreated can apply it again.
     */
    protected PhoneCountryCode phoneCountryCode;

    protected PhoneNumberEditText phoneNumberEditText;
    protected CustomFontEditText emailEditText;

    /**
     * Activity class opened to pick a country code; set by injection, not in this class.
     */
    protected Class<? extends PhoneCountryCodeListActivity> phoneCountryCodeListActivity;

    /**
     * Stays true only until the first onViewCreated, so a view rebuilt on the same instance
     * neither replays the slide-in nor reopens the options dialog.
     */
    private boolean startAnimation = true;

    /**
     * The login field is set straight on the instance, and every lifecycle method below reads it.
     */
    public static LoginCorporateCallerFragment newInstance(CorporateLoginField corporateLoginField) {
        LoginCorporateCallerFragment fragment = new LoginCorporateCallerFragment();
        fragment.corporateLoginField = corporateLoginField;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__login_corporate_caller, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (startAnimation) {
            // Each input starts 500dp to the right and slides back to 0 over 300 ms with staggered
            // delays of 10, 50 and 100 ms, so they arrive one after another.
            authFieldEditText.setTranslationX(AppUtils.dpToPx(500));
            emailEditText.setTranslationX(AppUtils.dpToPx(500));
            phoneNumberEditText.setTranslationX(AppUtils.dpToPx(500));

            authFieldEditText.animate().translationX(0).setStartDelay(10).setDuration(300).
                    setInterpolator(new DecelerateInterpolator());
            emailEditText.animate().translationX(0).setStartDelay(50).setDuration(300).
                    setInterpolator(new DecelerateInterpolator());
            phoneNumberEditText.animate().translationX(0).setStartDelay(100).setDuration(300).
                    setInterpolator(new DecelerateInterpolator());

            startAnimation = false;

            // The options dialog opens only when options exist and the user has a real choice: for
            // one option with mustBeInList true nothing opens, while for one option with free
            // entry allowed, or for two or more options, it does. The 300 ms delay matches the
            // slide-in duration.
            if (ArrayUtils.isNotEmpty(corporateLoginField.loginFieldValue.options) &&
                (corporateLoginField.loginFieldValue.options.size() > 1 || !corporateLoginField.loginFieldValue.mustBeInList)) {
                authFieldEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoginOptionsDialog();
                    }
                }, 300);
            }
        }

        // Focus is requested in the order name, email, phone, so it ends on the last non-empty
        // one; with a name and email but no phone, the email field keeps focus.
        if (corporateLoginField.caller != null) {
            if (StringUtils.isNotEmpty(corporateLoginField.caller.name)) {
                authFieldEditText.setText(corporateLoginField.caller.name);
                authFieldEditText.requestFocus();
            }
            if (StringUtils.isNotEmpty(corporateLoginField.caller.email)) {
                emailEditText.setText(corporateLoginField.caller.email);
                emailEditText.requestFocus();
            }
            if (StringUtils.isNotEmpty(corporateLoginField.caller.phone)) {
                phoneNumberEditText.setPhoneNumber(corporateLoginField.caller.phone);
                phoneNumberEditText.getPhoneEditText().requestFocus();
            }
        }

        // Reapplies a country code restored from the bundle or picked earlier; with none, the
        // phone view keeps its own default.
        if (phoneCountryCode != null) {
            phoneNumberEditText.changeCountryCode(phoneCountryCode);
        }
        phoneNumberEditText.setCustomerType(CustomerType.CORPORATE);
        phoneNumberEditText.getPhoneEditText().setGravity(Gravity.CENTER_HORIZONTAL);
        // The Done key on the phone input goes to the inherited editorActionListener.
        phoneNumberEditText.getPhoneEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneNumberEditText.getPhoneEditText().setOnEditorActionListener(editorActionListener);

        // The pick comes back in onActivityResult under SELECT_COUNTRY.
        phoneNumberEditText.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Phone number click: show phone country code list");
                Intent intent = new Intent(getActivity(), phoneCountryCodeListActivity);
                intent.putExtra("CUSTOMER_TYPE", CustomerType.CORPORATE);
                startActivityForResult(intent, C.requests.SELECT_COUNTRY);
                ActivityAnimationUtils.startActivityInUp(getActivity());
            }
        });
    }

    @Override
    protected void setKeyboardVisibilityAtStart() {
        // Hides the keyboard only when there are no login options. Posting to the view's queue
        // delays the hide until the queued work ahead of it has run.
        if (ArrayUtils.isEmpty(corporateLoginField.loginFieldValue.options)) {
            authFieldEditText.post(new Runnable() {
                @Override
                public void run() {
                    UiHelper.hideKeyboard(authFieldEditText);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // The picked code is stored in the field, not just shown, so it survives recreation
        // through the retained bundle.
        if (requestCode == C.requests.SELECT_COUNTRY && resultCode == Activity.RESULT_OK) {
            phoneCountryCode = (PhoneCountryCode) data.getSerializableExtra("PHONE_COUNTRY_CODE");
            phoneNumberEditText.changeCountryCode(phoneCountryCode);
        } else if (requestCode == C.requests.LOGIN_OPTIONS && resultCode == Activity.RESULT_OK) {
            // A null contact leaves the fields unchanged. Focus then goes to the phone if it has
            // text, otherwise the email, otherwise the auth field.
            Contact contact = (Contact) data.getSerializableExtra("LOGIN_CONTACT");
            if (contact != null) {
                authFieldEditText.setText(contact.getNameValue());
                emailEditText.setText(contact.getEmailValue());
                phoneNumberEditText.setPhoneNumber(contact.phone);
            }
            if (StringUtils.isNotBlank(phoneNumberEditText.getPhoneEditText().getText().toString())) {
                phoneNumberEditText.getPhoneEditText().requestFocus();
            } else if (StringUtils.isNotBlank(emailEditText.getText().toString())) {
                emailEditText.requestFocus();
            } else {
                authFieldEditText.requestFocus();
            }
        } else {
            // Any other request code or a cancelled result goes to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void checkAccountCredentials() {
        // A blank phone stops here with an error animation and no request. Otherwise only the
        // phone is sent, and credentials are checked later from the VALIDATE_PHONE result.
        if (validateInformation()) {
            if (StringUtils.isNotBlank(phoneNumberEditText.getPhoneNumber())) {
                loginModel.validatePhone(phoneNumberEditText.getPhoneNumber());
            } else {
                UiHelper.startErrorEditTextAnimation(phoneNumberEditText, phoneNumberEditText.getPhoneEditText());
                phoneNumberEditText.setError(true, true);
            }
        }
    }

    @Override
    public boolean validateInformation() {
        if (!super.validateInformation()) {
            return false;
        }

        String email = emailEditText.getText().toString();
        // Email is optional: blank passes, but non-blank text must match Patterns.EMAIL_ADDRESS,
        // so "abc" fails and marks the field.
        if (StringUtils.isNotBlank(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            UiHelper.startErrorEditTextAnimation(emailEditText, emailEditText);
            emailEditText.setError(true, true);
            return false;
        }

        return true;
    }

    @Override
    public void onTaskStarted(int requestId) {
        // Only these two task ids reach the superclass's start handling; all other task starts are
        // ignored here.
        if (requestId == C.tasks.CHECK_ACCOUNT_CREDENTIALS || requestId == C.tasks.VALIDATE_PHONE) {
            super.onTaskStarted(requestId);
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int requestId) {
        if (requestId == C.tasks.CHECK_ACCOUNT_CREDENTIALS) {
            ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

            CorporateLoginResponse response = (CorporateLoginResponse) result.value;

            // On OK the keyboard is hidden and the activity takes over the login. Any other status
            // goes to the superclass.
            if (response.status == ResponseStatus.OK) {
                logger.i("On check account credentials result: login corporate");
                UiHelper.hideKeyboard(phoneNumberEditText.getPhoneEditText());
                ((LoginCorporateActivity) getActivity()).loginCorporate(
                        createAuthFieldValues(), phoneNumberEditText.getPhoneNumber(), emailEditText.getText().toString());
            } else {
                super.onTaskSucceeded(result, requestId);
            }
        } else if (requestId == C.tasks.VALIDATE_PHONE) {
            ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

            BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                logger.i("On validate phone result: check account credentials");

                // Validation runs again before credentials are checked, and onInformationValid
                // sends the check.
                if (validateInformation()) {
                    onInformationValid();
                }
            } else if (response.status == ResponseStatus.FIELDS_VALIDATION_FAILED) {
                logger.i("On validate phone result: validation failed");
                UiHelper.startErrorEditTextAnimation(phoneNumberEditText, phoneNumberEditText.getPhoneEditText());
                phoneNumberEditText.setError(true);
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    /**
     * Protected so a subclass can change what follows a successful phone validation.
     */
    protected void onInformationValid() {
        loginModel.checkAccountCredentials(createAuthFieldValues());
    }

    @Override
    public void addCorporateFieldFragment(LoginField loginField, Contact caller) {
        // Passes the current email and phone along with the field and caller.
        addCorporateFieldFragment(loginField, caller, emailEditText.getText().toString(),
                phoneNumberEditText.getPhoneNumber());
    }

    @Override
    public void handleCheckAccountCredentialsResponse(CorporateLoginResponse response) {
        // FILL_REQUIRED_DETAILS with a non-blank message shows that message. A blank message or
        // any other status goes to the superclass.
        if (response.status == ResponseStatus.FILL_REQUIRED_DETAILS && StringUtils.isNotBlank(response.errorMessage)) {
            ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
        } else {
            super.handleCheckAccountCredentialsResponse(response);
        }
    }
}
