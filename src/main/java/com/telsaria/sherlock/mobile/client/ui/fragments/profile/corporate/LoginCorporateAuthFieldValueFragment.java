/*
 * One step of a multi-step corporate login: the screen shows a single login field, and pressing
 * Done checks that the entry is not blank, then sends it with the values collected on earlier
 * steps to LoginModel for a credentials check. The model reports back through the
 * ActiveModel.Observer callbacks. On success the fragment either asks the host
 * LoginCorporateActivity to log in, if a caller value was already collected, or pushes the next
 * step: a caller screen or a new instance of this fragment. That next step gets a fresh
 * CorporateLoginField holding the values gathered so far. The logger, the edit text, the injected
 * activity class and the retained corporateLoginField are assigned by the companion _Metacode
 * class. The host activity must implement ActivityDialogProvider and be a LoginCorporateActivity,
 * because both casts are made unchecked.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements ActiveModel.Observer so that the task lifecycle of its own LoginModel (started,
 * succeeded, failed) is reported back to this fragment.
 */
public class LoginCorporateAuthFieldValueFragment extends ChinaFragment implements ActiveModel.Observer {

    /**
     * Assigned by the metacode's applyLogger under this class's name; it is never set in this
     * class.
     */
    protected Logger logger;

    /**
     * State of this step: the field being asked for, the values entered on earlier steps and the
     * contact details passed on to the final login. It is set by newInstance and saved and
     * restored through a Bundle by the metacode, so that a re-created fragment gets it back.
     */
    protected CorporateLoginField corporateLoginField;

    /**
     * Bound by the metacode's applyFindViews, so it is null until that has run; every view call in
     * onViewCreated depends on it.
     */
    protected CustomFontEditText authFieldEditText;

    /**
     * Activity class injected from ClientAppScope; it hosts the options list opened by
     * showLoginOptionsDialog.
     */
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    /**
     * Created in the constructor, so every instance, including one the framework re-creates, owns
     * its own model.
     */
    protected LoginModel loginModel;

    /**
     * The field is assigned directly instead of going through fragment arguments, so after
     * re-creation the value comes only from the metacode restore.
     */
    public static LoginCorporateAuthFieldValueFragment newInstance(CorporateLoginField corporateLoginField) {
        LoginCorporateAuthFieldValueFragment fragment = new LoginCorporateAuthFieldValueFragment();
        fragment.corporateLoginField = corporateLoginField;

        return fragment;
    }

    /**
     * Public no-argument constructor, which the fragment framework needs in order to re-create the
     * fragment.
     */
    public LoginCorporateAuthFieldValueFragment() {
        initModels();
    }

    public void initModels() {
        loginModel = new LoginModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregisterObserver in onDestroy, so callbacks reach this fragment only while
        // it exists.
        loginModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__login_corporate_auth_field_value, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // hint
        authFieldEditText.setHint(corporateLoginField.loginFieldValue.label);

        //set keyboard action listener
        authFieldEditText.setOnEditorActionListener(editorActionListener);

        //set icon
        if (corporateLoginField.loginFieldValue.key == LoginFieldType.ACCOUNT) {
            authFieldEditText.setCompoundDrawableResource(R.drawable.ic_corporate_account_number, 0, 0, 0);
        } else if (corporateLoginField.loginFieldValue.key == LoginFieldType.PIN) {
            // A PIN entry is masked as a password.
            authFieldEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            authFieldEditText.setCompoundDrawableResource(R.drawable.ic_corporate_account_pin, 0, 0, 0);
        } else if (corporateLoginField.loginFieldValue.key == LoginFieldType.CALLER) {
            authFieldEditText.setCompoundDrawableResource(R.drawable.ic_corporate_account_caller, 0, 0, 0);
        } else {
            // A field with no icon gets padding instead: 6dp on the left and right and 16dp at the
            // bottom.
            authFieldEditText.setPadding(AppUtils.dpToPx(6), 0, AppUtils.dpToPx(6), AppUtils.dpToPx(16));
        }

        //open login option list
        if (ArrayUtils.isNotEmpty(corporateLoginField.loginFieldValue.options) &&
                (corporateLoginField.loginFieldValue.options.size() > 1 || !corporateLoginField.loginFieldValue.mustBeInList)) {
            // The option list is used when options exist and either there is more than one option
            // or free text is allowed. For example, one option with mustBeInList true keeps normal
            // typing. Making the field non-focusable turns a tap into a click that opens the list
            // instead of the keyboard.
            authFieldEditText.setFocusable(false);
            authFieldEditText.setEnabled(true);
            authFieldEditText.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Auth field click: show login options dialog");

                    // The typed text is copied into the LoginField first, because that object
                    // travels in the intent to the options screen.
                    corporateLoginField.loginFieldValue.currentValue = String.valueOf(authFieldEditText.getText());
                    showLoginOptionsDialog();
                }
            });
        }

        // title
        LoginCorporateActivity activity = (LoginCorporateActivity) getActivity();
        // getActivity() can be null when the fragment is detached, so the titles are set only
        // while it is attached.
        if (activity != null) {
            // CALLER sets the details subheader and the caller image, ACCOUNT sets the header and
            // the subheader, and any other key gets an "enter <label>" subheader, with the PIN
            // image added for PIN.
            if (corporateLoginField.loginFieldValue.key == LoginFieldType.CALLER) {
                activity.setSubHeaderText(getString(R.string.loginCorporateActivity_loginDetails));
                activity.setAuthTypeImageBitmap(
                        UiHelper.getCircleBitmap(R.drawable.ic_corporate_account_auth_type_caller));
            } else if (corporateLoginField.loginFieldValue.key == LoginFieldType.ACCOUNT) {
                activity.setHeaderText(getString(R.string.loginCorporateActivity_corporateAccount));
                activity.setSubHeaderText(getString(R.string.loginCorporateActivity_accountNumberTitle));
            } else {
                if (corporateLoginField.loginFieldValue.key == LoginFieldType.PIN) {
                    activity.setAuthTypeImageBitmap(
                            UiHelper.getCircleBitmap(R.drawable.ic_corporate_account_auth_type_pin));
                }

                activity.setSubHeaderText(getString(R.string.loginCorporateActivity_enterTitle,
                        corporateLoginField.loginFieldValue.label));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setKeyboardVisibilityAtStart();
    }

    /**
     * With no options the field gets focus and the keyboard; with options the keyboard is hidden,
     * because the input comes from the list. Both run as posted Runnables on the view's message
     * queue, so they execute after the current lifecycle call returns.
     */
    protected void setKeyboardVisibilityAtStart() {
        if (ArrayUtils.isEmpty(corporateLoginField.loginFieldValue.options)) {
            authFieldEditText.post(new Runnable() {
                @Override
                public void run() {
                    authFieldEditText.requestFocus();
                    UiHelper.showKeyboard(authFieldEditText);
                }
            });
        } else {
            authFieldEditText.post(new Runnable() {
                @Override
                public void run() {
                    UiHelper.hideKeyboard(authFieldEditText);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The observer is always unregistered, but the model is released only when the host
        // activity is finishing.
        loginModel.unregisterObserver(this);

        if (getActivity().isFinishing()) {
            loginModel.release();
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // Only an OK result for LOGIN_OPTIONS is handled: the chosen option is read from the
        // LOGIN_OPTION extra as a String and put into the field. Everything else goes to super.
        if (requestCode == C.requests.LOGIN_OPTIONS && resultCode == Activity.RESULT_OK) {
            String option = (String) data.getSerializableExtra("LOGIN_OPTION");
            authFieldEditText.setText(option);
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    protected void showLoginOptionsDialog() {
        logger.i("showLoginOptionsDialog");

        // The result comes back to onActivityResult under C.requests.LOGIN_OPTIONS.
        Intent intent = new Intent(getActivity(), baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "LOGIN_CORPORATE_OPTIONS_FRAGMENT");
        intent.putExtra("LOGIN_FIELD", corporateLoginField.loginFieldValue);
        startActivityForResult(intent, C.requests.LOGIN_OPTIONS);

    }

    //***********************************************************************************************
    // EDITOR ACTION AND VALIDATION LOGIC
    //***********************************************************************************************
    protected TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME Done action starts the check, and returning true consumes it; other
            // actions return false so the default handling runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkAccountCredentials();
                return true;
            }

            return false;
        }
    };

    /**
     * The model request is sent only after validation passes; its outcome arrives in
     * onTaskSucceeded or onTaskFailed.
     */
    public void checkAccountCredentials() {
        if (validateInformation()) {
            loginModel.checkAccountCredentials(createAuthFieldValues());
        }
    }

    public boolean validateInformation() {
        // Blank covers empty and whitespace-only text; for example "   " is rejected, the error
        // animation and error state are shown, and false is returned.
        if (StringUtils.isBlank(authFieldEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(authFieldEditText, authFieldEditText);
            authFieldEditText.setError(true, true);
            return false;
        }

        return true;
    }


    @Override
    public void onTaskStarted(int actionId) {
        ((ActivityDialogProvider) getActivity()).showProgressDialog();
    }

    @Override
    public void onTaskSucceeded(RestActionResult actionResult, int actionId) {
        // 27: check account credentials task
        if (actionId == C.tasks.CHECK_ACCOUNT_CREDENTIALS) {
            ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

            CorporateLoginResponse response = (CorporateLoginResponse) actionResult.value;

            // On OK, a CALLER value among the earlier steps' values leads to the final login with
            // all values plus the contact details. Otherwise the caller step is pushed, pre-filled
            // from response.caller.
            if (response.status == ResponseStatus.OK) {
                if (checkCallerAuthFieldValueExist()) {
                    logger.i("On check account credentials result: login corporate");

                    UiHelper.hideKeyboard(authFieldEditText);
                    ((LoginCorporateActivity) getActivity()).loginCorporate(createAuthFieldValues(),
                            corporateLoginField.phoneNumber, corporateLoginField.email);
                } else {
                    logger.i("On check account credentials result: add corporate field fragment");

                    addCorporateFieldFragment(response.caller);
                }

            } else if (response.status == ResponseStatus.FILL_REQUIRED_DETAILS) {
                // The response-level mustBeInList flag is copied onto the first CALLER field only,
                // so the later caller step knows whether free text is allowed.
                if (ArrayUtils.isNotEmpty(response.loginFields)) {
                    for (LoginField item : response.loginFields) {
                        if (item.key == LoginFieldType.CALLER) {
                            item.mustBeInList = response.mustBeInList;
                            break;
                        }
                    }
                }

                // Any other status shows the response's errorMessage.
                handleCheckAccountCredentialsResponse(response);
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult actionResult, final int actionId) {
        UiHelper.hideKeyboard(authFieldEditText);

        ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(actionResult);
    }

    //***********************************************************************************************
    // AUTH FIELD VALUE LOGIC
    //***********************************************************************************************
    public ArrayList<AuthFieldValue> createAuthFieldValues() {
        // Builds a new list that copies the earlier values and appends this step's key and current
        // text last. For example, on a PIN step after ACCOUNT the result is [ACCOUNT, PIN].
        // authFieldValues must be non-null, because the copying ArrayList constructor throws on
        // null.
        ArrayList<AuthFieldValue> authFieldValues = new ArrayList<>(corporateLoginField.authFieldValues);

        AuthFieldValue authFieldValue = new AuthFieldValue();
        authFieldValue.key = corporateLoginField.loginFieldValue.key;
        authFieldValue.value = authFieldEditText.getText().toString();
        authFieldValues.add(authFieldValue);

        return authFieldValues;
    }

    //***********************************************************************************************
    // HANDLE CHECK CREDENTIALS
    //***********************************************************************************************
    private boolean checkCallerAuthFieldValueExist() {
        // Scans only the values from earlier steps, not the text currently typed.
        for (AuthFieldValue item : corporateLoginField.authFieldValues) {
            if (item.key == LoginFieldType.CALLER) {
                return true;
            }
        }

        return false;
    }

    protected void handleCheckAccountCredentialsResponse(CorporateLoginResponse response) {
        // Only the first invalid field is acted on, because of the break. If it is this step's own
        // field, the error is shown on the edit text. Otherwise a step for that field is pushed.
        // If no field is invalid, nothing changes on screen.
        for (LoginField field : response.loginFields) {
            if (!field.valid) {
                if (field.key == corporateLoginField.loginFieldValue.key) {
                    setErrorLoginFieldResult();

                    if (response.status == ResponseStatus.BOOKINGS_NOT_ALLOWED &&
                            StringUtils.isNotBlank(response.errorMessage)) {
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                    }
                } else {
                    addCorporateFieldFragment(field, response.caller);
                }

                break;
            }
        }
    }

    protected void setErrorLoginFieldResult() {
        UiHelper.startErrorEditTextAnimation(authFieldEditText, authFieldEditText);
        authFieldEditText.setError(true, true);
    }

    //***********************************************************************************************
    // ADD CORPORATE FIELD FRAGMENT
    //***********************************************************************************************
    protected void addCorporateFieldFragment(Contact caller) {
        // Builds a CALLER field labelled with the name hint and pre-filled with the caller's name
        // when a caller is present.
        LoginField loginField = new LoginField();
        loginField.key = LoginFieldType.CALLER;

        if (caller != null) {
            loginField.currentValue = caller.name;
        }

        loginField.label = getString(R.string.loginCorporateActivity_nameHint);
        addCorporateFieldFragment(loginField, caller);
    }

    protected void addCorporateFieldFragment(LoginField loginField, Contact caller) {
        // Passes null email and phone number to the full overload.
        addCorporateFieldFragment(loginField, caller, null, null);
    }

    protected void addCorporateFieldFragment(LoginField loginField, Contact caller,
                                             String email, String phoneNumber) {
        // The new step's state is built from createAuthFieldValues, so it carries this step's
        // entry as well. CALLER goes to the caller fragment; any other key passes through the
        // isCorporateFieldValid hook.
        ArrayList<AuthFieldValue> authFieldValues = createAuthFieldValues();
        CorporateLoginField corporateLoginField = new CorporateLoginField();
        corporateLoginField.loginFieldValue = loginField;
        corporateLoginField.authFieldValues = authFieldValues;
        corporateLoginField.phoneNumber = phoneNumber;
        corporateLoginField.email = email;
        corporateLoginField.caller = caller;

        if (loginField.key == LoginFieldType.CALLER) {
            logger.i("Show login corporate caller screen");
            setLoginCorporateCallerFragment(getFragmentTransaction(), corporateLoginField);
        } else if (isCorporateFieldValid(loginField.key == LoginFieldType.PIN)) {
            logger.i("Show login corporate auth field value screen");
            setLoginCorporateAuthFieldValueFragment(getFragmentTransaction(), corporateLoginField);
        }
    }

    /**
     * Always true here, so every non-caller field gets a new step; the argument tells whether the
     * field is a PIN.
     */
    protected boolean isCorporateFieldValid(boolean field) {
        return true;
    }

    private FragmentTransaction getFragmentTransaction() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The arguments are enter, exit, pop-enter and pop-exit, so moving forward slides
        // right-to-left and Back slides left-to-right.
        fragmentTransaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);

        return fragmentTransaction;
    }

    protected void setLoginCorporateAuthFieldValueFragment(FragmentTransaction transaction,
                                                           CorporateLoginField corporateLoginField) {
        // The step replaces the container and is added to the back stack, so Back returns to the
        // previous step. commitAllowingStateLoss lets the commit go through even after state has
        // been saved, at the cost of possibly losing the transaction on restore.
        transaction.replace(R.id.login_corporate_fragment,
                LoginCorporateAuthFieldValueFragment.newInstance(corporateLoginField));
        transaction.addToBackStack(null);

        transaction.commitAllowingStateLoss();
    }

    protected void setLoginCorporateCallerFragment(FragmentTransaction transaction,
                                                   CorporateLoginField corporateLoginField) {
        // The same replace, back-stack and commit handling as above, but showing the caller
        // fragment.
        transaction.replace(R.id.login_corporate_fragment,
                LoginCorporateCallerFragment.newInstance(corporateLoginField));
        transaction.addToBackStack(null);

        transaction.commitAllowingStateLoss();
    }

    //***********************************************************************************************
    // DTO
    //***********************************************************************************************
    public static class CorporateLoginField implements Serializable {
        public String email;
        public String phoneNumber;
        public Contact caller;
        public LoginField loginFieldValue;
        public ArrayList<AuthFieldValue> authFieldValues;
    }
}
