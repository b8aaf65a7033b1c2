/*
 * Shared ground for the relogin actions, which run as security REST actions returning a
 * ReloginResponse. It sorts server errors into 4xx and the rest, offers an on-hold check that
 * subclasses may override, and clears a retail or corporate login through LogoutAction, using the
 * injected encrypted preferences together with the prefs, executor and REST client the action
 * already holds.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;

/**
 * Base for relogin actions: subclasses log in again with the stored credentials and report the
 * outcome; a customer the server refuses for good is logged out locally.
 */
public abstract class ReloginAction extends SecurityRestAction<ReloginResponse> {

    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    protected boolean hasProblems;
    protected CustomerType invalidCustomerType;
    protected String errorMessage;

    /**
     * A 4xx answer means the server rejected the request itself, so retrying cannot help.
     */
    protected boolean isClientSideServerError(RestServerError error) {
        if (error == null) return false;
        // Example: 401 or 404 give true, 500 or 503 give false, and a null error never counts as
        // client-side.
        int code = error.getResponseCode();
        return code >= 400 && code < 500;
    }

    protected boolean isResponseContainsOnHoldStatuses(BaseResponse response) {
        // Returns false here, so no response counts as on hold unless a subclass overrides this.
        return false;
    }

    protected void logoutRetailCustomer() {
        // encryptedPrefsProvider is set only when ReloginAction_Metacode injects in an app scope;
        // before that this line throws NullPointerException.
        LogoutAction.clearLoginState(encryptedPrefsProvider.getPrefs(), prefs, actionExecutor, rest, CustomerType.RETAIL);
    }

    protected void logoutCorporateCustomer() {
        LogoutAction.clearLoginState(encryptedPrefsProvider.getPrefs(), prefs, actionExecutor, rest, CustomerType.CORPORATE);
    }
}
