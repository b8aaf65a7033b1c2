/*
 * Handles the account-number step of corporate login on top of
 * LoginCorporateAuthFieldValueFragment. onCreate prepares a CorporateLoginField keyed as ACCOUNT.
 * checkAccountCredentials validates the input and then requests only an application version check.
 * When that result comes back OK, onTaskSucceeded sends the credentials check built from
 * createAuthFieldValues, so here the version check comes first. Instances come from a statically
 * injected provider through newInstance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.os.Bundle;
import android.view.View;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ApplicationVersionResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import java.util.ArrayList;

import org.brooth.jeta.Provider;

public class LoginCorporateAccountNumberFragment extends LoginCorporateAuthFieldValueFragment {
    
    /**
     * Stays true until the first onViewCreated, so the fade-in runs once per fragment instance and
     * later view recreations set the corporate image instead.
     */
    private boolean startAnimation = true;
    
    protected static Provider<LoginCorporateAccountNumberFragment> provider;

    static {
        MetaHelper.injectStatic(LoginCorporateAccountNumberFragment.class);
    }

    /**
     * Depends on the static block having set provider; the Metacode's injectStatic sets it only
     * for a ClientAppScope.
     */
    public static LoginCorporateAccountNumberFragment newInstance() {
        return provider.get();
    }

    /**
     * Assigned through applyLogger under the name "LoginCorporateAccountNumberFragment".
     */
    protected Logger logger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        corporateLoginField = new CorporateLoginField();
        // The field starts with no auth values and one ACCOUNT login field whose label is the
        // account hint string.
        corporateLoginField.authFieldValues = new ArrayList<>();
        corporateLoginField.loginFieldValue = new LoginField();
        corporateLoginField.loginFieldValue.key = LoginFieldType.ACCOUNT;
        corporateLoginField.loginFieldValue.label = getString(R.string.loginCorporateActivity_accountHint);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (startAnimation) {
            startAnimationAuthFields();
            startAnimation = false;
        } else {
            ((LoginCorporateActivity) getActivity()).setAuthTypeImageResource(
                    R.drawable.ic_profile_corporate
            );
        }
    }
    
    protected void startAnimationAuthFields() {
        // The field starts at alpha 0 and fades in after a 200 ms delay over 300 ms, so it is
        // fully opaque 500 ms after the call.
        authFieldEditText.setAlpha(0.0F);
        authFieldEditText.animate()
                .alpha(1.0F)
                .setStartDelay(200L)
                .setDuration(300L);
    }
    
    @Override
    public void checkAccountCredentials() {
        // If validation fails, no request is sent; on success only the version check starts, and
        // the credentials request follows in onTaskSucceeded.
        if (validateInformation()) {
            loginModel.checkApplicationVersion();
        }
    }
    
    @Override
    public void onTaskStarted(int taskId) {
        // Start events for the credentials-check task skip the parent's handling, while every
        // other task id still reaches it.
        if (taskId != C.tasks.CHECK_ACCOUNT_CREDENTIALS) {
            super.onTaskStarted(taskId);
        }
    }
    
    @Override
    public void onTaskSucceeded(RestActionResult taskResult, int taskId) {
        // Task 63 delivers the application version check result
        if (taskId != C.tasks.CHECK_APPLICATION_VERSION) {
            super.onTaskSucceeded(taskResult, taskId);
        } else {
            ApplicationVersionResponse response =
                    (ApplicationVersionResponse) taskResult.value;
            // Any status other than OK or outdated dismisses the progress dialog and shows the
            // error, and nothing proceeds.
            if (response.status == ResponseStatus.OK) {
                logger.i("On check application version result: check account credentials");
                // The credentials check is sent only after a version check returns OK.
                loginModel.checkAccountCredentials(createAuthFieldValues());
            } else if (response.status == ResponseStatus.APPLICATION_OUTDATED) {
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                // For an outdated app, the progress dialog is closed and the corporate outdated
                // dialog offers response.applicationLink.
                AppUtils.createApplicationOutdatedDialog(
                        getActivity(), CustomerType.CORPORATE, response.applicationLink
                );
            } else {
                ((ActivityDialogProvider) getActivity()).dismissProgressDialog();
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }
}
