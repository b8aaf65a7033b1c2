/*
 * Collects the phone number for a retail login and drives the server checks that decide what comes
 * next. The user types a number, or taps the field to pick a country code from a list activity
 * whose result returns through onActivityResult. Submitting from the keyboard runs
 * checkUserRegistered, which starts a chain of LoginModel tasks. The model reports back through
 * the observer callbacks, where each success starts the next task: server phone validation when
 * needed, then the version check, then the registration lookup. The host activity must be both a
 * LoginIndividualActivity and an ActivityDialogProvider, since the callbacks cast it to both.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ApplicationVersionResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.brooth.jeta.Provider;

public class LoginIndividualInputPhoneFragment extends ChinaFragment implements ActiveModel.Observer {

    protected PhoneNumberEditText phoneNumberEditText;

    protected Class<? extends PhoneCountryCodeListActivity> phoneCountryCodeListActivity;

    protected Class<? extends RegisterIndividualActivity> registerIndividualActivityClass;

    protected SharedPreferences prefs;

    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    protected Logger logger;

    /**
     * Filled in by the static injection below; newInstance reads it, so that injection must have
     * run before the first newInstance call.
     */
    protected static Provider<LoginIndividualInputPhoneFragment> provider;

    /**
     * Created per fragment instance; this fragment observes it from onCreate until onDestroy.
     */
    protected LoginModel loginModel = new LoginModel();

    /**
     * True until the first onViewCreated finishes, so the fade-in runs once per fragment instance;
     * later view recreations, such as returning from the back stack, skip it.
     */
    private boolean startAnimation = true;

    static {
        // Runs when the class loads, filling the static provider before newInstance can be called.
        MetaHelper.injectStatic(LoginIndividualInputPhoneFragment.class);
    }

    public static LoginIndividualInputPhoneFragment newInstance() {
        return provider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__login_individual_input_phone, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginModel.registerObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs 100 ms later on the view's message queue rather than inline in onResume.
        phoneNumberEditText.postDelayed(() -> {
            EditText phoneEditText = phoneNumberEditText.getPhoneEditText();

            // requestFocus does not give focus in touch mode to a view that is not focusable in
            // touch mode, so the flag is turned on just for this request and off again afterwards.
            phoneEditText.setFocusableInTouchMode(true);
            phoneEditText.requestFocus();
            phoneEditText.setFocusableInTouchMode(false);

            UiHelper.showKeyboard(phoneEditText);
        }, 100);
    }

    @Override
    public void onDestroy() {
        loginModel.unregisterObserver(this);
        // The model is released only when the host activity is finishing; in any other destruction
        // only the observer link is dropped.
        if (getActivity().isFinishing()) {
            loginModel.release();
        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneNumberEditText.setCustomerType(CustomerType.RETAIL);

        // Tapping the field opens the country code list; the chosen code comes back through
        // onActivityResult under request SELECT_COUNTRY.
        phoneNumberEditText.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Phone number click: show phone country code list screen");

                Intent intent = new Intent(getActivity(), phoneCountryCodeListActivity);
                intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
                // Started through the fragment, not the activity, so the result is delivered to
                // this fragment's onActivityResult.
                startActivityForResult(intent, C.requests.SELECT_COUNTRY);
                ActivityAnimationUtils.startActivityInUp(getActivity());
            }
        });

        phoneNumberEditText.getPhoneEditText().setGravity(Gravity.CENTER_HORIZONTAL);

        // Any editor action, whatever its actionId, runs the submit; returning false leaves the
        // event unconsumed so default handling still happens.
        phoneNumberEditText.getPhoneEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                checkUserRegistered();
                return false;
            }
        });

        // Pre-fills the field from the number stored under this key in the encrypted preferences;
        // without the key the field keeps its default.
        if (encryptedPrefsProvider.getPrefs().contains("INDIVIDUAL_PROFILE_MOBILE_PHONE")) {
            String phoneNumber = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null);
            phoneNumberEditText.setPhoneNumber(phoneNumber);
        }

        // Casting null succeeds, so the cast can come before the null check; the header is updated
        // only while an activity is attached.
        LoginIndividualActivity activity = (LoginIndividualActivity) getActivity();
        if (activity != null) {
            activity.setSubHeaderText(getString(R.string.loginIndividualActivity_enterMobilePhone_subHeader));
            // Passes !startAnimation, which is false on the first view creation and true
            // afterwards, because startAnimation is cleared only further down.
            activity.setAuthTypeImageBitmap(
                    UiHelper.getCircleBitmap(R.drawable.ic_individual_account_login_phone),
                    !startAnimation);
        }

        // First time only: the field starts fully transparent and fades to full opacity over 300
        // ms after a 200 ms delay.
        if (startAnimation) {
            phoneNumberEditText.setAlpha(0);
            phoneNumberEditText.animate()
                    .alpha(1)
                    .setStartDelay(200)
                    .setDuration(300);
            startAnimation = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // Only a successful country selection is applied; other request codes or a cancelled
        // picker are just logged. In the applied case data must carry the serialized
        // PhoneCountryCode extra.
        if (requestCode == C.requests.SELECT_COUNTRY && resultCode == Activity.RESULT_OK) {
            PhoneCountryCode phoneCountryCode = (PhoneCountryCode) data.getSerializableExtra("PHONE_COUNTRY_CODE");
            phoneNumberEditText.changeCountryCode(phoneCountryCode);
        }
    }

    /**
     * Entry point for submitting the number. Blank input only triggers the error animation. A
     * number that passes the field's own validation goes straight to the version check; one that
     * fails it is sent in unformatted full form to the server for validation, whose result is
     * handled in onTaskSucceeded.
     */
    public void checkUserRegistered() {
        if (StringUtils.isNotBlank(phoneNumberEditText.getPhoneNumber())) {
            if (phoneNumberEditText.validatePhoneNumber()) {
                loginModel.checkApplicationVersion();
            } else {
                loginModel.validatePhone(phoneNumberEditText.getUnformattedFullPhoneNumber());
            }
        } else {
            startInvalidPhoneAnimation();
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // The progress dialog is shown only when the version check or phone validation starts; the
        // registration lookup relies on the dialog the version check left open.
        switch (taskId) {
            case C.tasks.CHECK_APPLICATION_VERSION:
            case C.tasks.VALIDATE_PHONE:
                ((ActivityDialogProvider) getActivity()).showProgressDialog();
                break;
        }
    }

    @Override
    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // Server validation: the dialog is dismissed first, then OK moves on to the version
            // check, a field validation failure shakes the field, and any other status shows the
            // server's error message.
            case C.tasks.VALIDATE_PHONE:
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                BaseResponse baseResponse = (BaseResponse) result.value;
                if (baseResponse.status == ResponseStatus.OK) {
                    loginModel.checkApplicationVersion();
                } else if (baseResponse.status == ResponseStatus.FIELDS_VALIDATION_FAILED) {
                    startInvalidPhoneAnimation();
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(baseResponse.errorMessage);
                }
                break;
            // Task 63: version check. On OK the dialog stays open through the registration check
            // (22). Any status other than OK or APPLICATION_OUTDATED dismisses it and shows the error.
            case C.tasks.CHECK_APPLICATION_VERSION:
                ApplicationVersionResponse appVersionResponse = (ApplicationVersionResponse) result.value;
                if (appVersionResponse.status == ResponseStatus.OK) {
                    logger.i("On check application version result: check user registration info");
                    loginModel.checkUserRegistrationInfo(phoneNumberEditText.getPhoneNumber());
                } else if (appVersionResponse.status == ResponseStatus.APPLICATION_OUTDATED) {
                    ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                    AppUtils.createApplicationOutdatedDialog(getActivity(), CustomerType.RETAIL, appVersionResponse.applicationLink);
                } else {
                    ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(appVersionResponse.errorMessage);
                }
                break;
            // Registration lookup: OK hands the number to the activity's loadInitialSettings
            // without dismissing the dialog here, USER_NOT_FOUND dismisses it and opens
            // registration, and any other status dismisses it and shows the error.
            case C.tasks.CHECK_USER_REGISTERED:
                BaseResponse response = (BaseResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    logger.i("On check user registered result: open login individual input password screen");
                    ((LoginIndividualActivity) getActivity()).loadInitialSettings(phoneNumberEditText.getPhoneNumber());
                } else if (response.status == ResponseStatus.USER_NOT_FOUND) {
                    ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                    startRegistrationActivity();
                } else {
                    ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
        }
    }

    @Override
    public void onTaskFailed(final RestActionResult result, int taskId) {
        // A failure of any task is handled the same way: hide the keyboard, close the dialog and
        // let the activity deal with the connection problem.
        UiHelper.hideKeyboard(phoneNumberEditText.getPhoneEditText());
        ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
    }

    private void startRegistrationActivity() {
        logger.i("startRegistrationActivity");
        UiHelper.hideKeyboard(phoneNumberEditText.getPhoneEditText());
        Intent intent = new Intent(getActivity(), registerIndividualActivityClass);
        intent.putExtra("INDIVIDUAL_LOGIN_PHONE", phoneNumberEditText.getPhoneNumber());
        // Started through the activity, so the REGISTER_INDIVIDUAL result goes to the activity's
        // onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, C.requests.REGISTER_INDIVIDUAL);

        ActivityAnimationUtils.startActivityInLeft(getActivity());
    }

    /**
     * Swaps this fragment for the password step in the same container. The four animations are
     * enter and exit for this forward move and the reverse pair for going back; addToBackStack
     * lets back return here, and commitAllowingStateLoss lets the commit run even after the
     * activity has saved its state.
     */
    public void showLoginIndividualInputPasswordFragment() {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.animation__slide_enter_rtl,
                                     R.anim.animation__slide_exit_rtl,
                                     R.anim.animation__slide_enter_ltr,
                                     R.anim.animation__slide_exit_ltr)
                .replace(R.id.login_individual_fragment, LoginIndividualInputPasswordFragment.newInstance(phoneNumberEditText.getPhoneNumber()))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Shakes the field and puts it into its error state; used both for blank input and for a
     * server field validation failure.
     */
    public void startInvalidPhoneAnimation() {
        UiHelper.startErrorEditTextAnimation(phoneNumberEditText, phoneNumberEditText.getPhoneEditText());
        phoneNumberEditText.setError(true, true);
    }
}
