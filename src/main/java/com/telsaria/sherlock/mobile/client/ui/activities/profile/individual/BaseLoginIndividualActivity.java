/*
 * Runs the retail login of individual customers through two server tasks. When the initial
 * settings load, the flow either calls acceptPolicyAgreement directly or first opens the terms
 * screen for a result. In the second case the settings travel with the terms screen and come back
 * through onActivityResult, which calls the same hook. The retail login task shows a progress
 * layout when it starts and hides it on success, error status or failure before the next step
 * runs.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.LoginActivity;

/**
 * Base of the individual (retail) login screens. It loads the initial settings, asks for the terms
 * and privacy policy when the server requires them, and finishes with the retail login.
 */
public abstract class BaseLoginIndividualActivity extends LoginActivity {

    protected Logger logger;

    /**
     * Container that UiHelper shows and hides the login progress in; it is found by id in the
     * window's views, so it is null if the layout has no such view.
     */
    protected RelativeLayout parentLayout;

    /**
     * Set only when the injection scope is a ClientAppScope, and left null otherwise.
     */
    protected Class<? extends RecoveryPasswordActivity> recoveryPasswordActivityClass;

    @Override
    protected CustomerType getCustomerType() {
        return CustomerType.RETAIL;
    }

    /**
     * Called once the initial settings are loaded and, when required, the terms are accepted.
     */
    protected void acceptPolicyAgreement(InitialSettingsDto initialSettings) {
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Each task gets one kind of progress: the retail login uses the layout in parentLayout,
        // and every other task except loading initial settings uses the dialog.
        if (taskId == C.tasks.LOGIN_RETAIL) {
            UiHelper.showLoginProgressLayout(this, parentLayout, getCustomerType());
        } else if (taskId != C.tasks.LOAD_INITIAL_SETTINGS) {
            // loading initial settings continues a request whose progress is already shown
            showProgressDialog();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Task ids other than these two are ignored and not passed to the parent class.
        if (taskId == C.tasks.LOAD_INITIAL_SETTINGS) { // load initial settings
            dismissProgressDialog();
            InitialSettingsResponse response = (InitialSettingsResponse) result.value;
            // A non-OK status shows the server's error message and ends the flow without calling
            // acceptPolicyAgreement.
            if (response.status == ResponseStatus.OK) {
                // The settings go out as an extra and come back in the result intent, so
                // acceptPolicyAgreement gets the same settings on either path.
                if (response.initialSettings.requirePolicyAgreement) {
                    logger.i("On load initial settings result: show terms and conditions");
                    Intent intent = new Intent(this, baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "TERMS_AND_CONDITIONS_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", getCustomerType());
                    intent.putExtra("INITIAL_SETTINGS", response.initialSettings);
                    startActivityForResult(intent, C.requests.ACCEPT_TERMS_AND_CONDITIONS);
                } else {
                    acceptPolicyAgreement(response.initialSettings);
                }
            } else {
                showMessageFragment(response.errorMessage);
            }
        } else if (taskId == C.tasks.LOGIN_RETAIL) { // login retail
            final BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                logger.i("On login result: back with result - OK");
                // Success hides the progress with the success animation and starts the main screen
                // from the onHide callback; an error status hides it without that animation and
                // shows the message instead.
                dismissLoginProgress(true, () -> startMainActivity());
            } else {
                dismissLoginProgress(false, () -> showMessageFragment(response.errorMessage));
            }
        }
    }

    @Override
    public void onTaskFailed(final RestActionResult result, final int taskId) {
        // Only a retail login failure is handled here, because its progress sits in parentLayout
        // and is hidden before the connection problem is reported; other failures go to the
        // parent.
        if (taskId == C.tasks.LOGIN_RETAIL) {
            dismissLoginProgress(false, () -> onCheckWsConnectionProblem(result));
        } else {
            super.onTaskFailed(result, taskId);
        }
    }

    protected void dismissLoginProgress(boolean withSuccessAnimation, Runnable onHide) {
        UiHelper.hideLoginProgressLayout(this, parentLayout, getCustomerType(), withSuccessAnimation, onHide);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The terms screen must return RESULT_OK with an intent that holds the settings under
        // INITIAL_SETTINGS, because a null intent would throw here; a cancelled terms screen goes
        // to the parent.
        if (requestCode == C.requests.ACCEPT_TERMS_AND_CONDITIONS && resultCode == Activity.RESULT_OK) {
            logger.i("On terms and conditions result: accepted");
            acceptPolicyAgreement((InitialSettingsDto) data.getSerializableExtra("INITIAL_SETTINGS"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
