/*
 * Re-runs a retail login from the password and mobile phone kept in encrypted preferences and
 * reports the outcome as a ReloginResponse. Callers get instances from newInstance, whose static
 * provider is set by the static injection in the initializer. execute rethrows network errors and
 * calls logoutRetailCustomer for the listed statuses or a server error that
 * isClientSideServerError accepts, usually followed by logoutCorporateCustomer. On
 * INVALID_RETAIL_REQUEST it drops only the LOGGED_IN_RETAIL flag, and it flags any non-OK outcome
 * as a RETAIL problem.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;

import java.util.Arrays;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;

public class ReloginRetailAction extends ReloginAction {

    @Inject
    protected static Provider<ReloginRetailAction> provider;

    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    static {
        // Runs on first class initialization, so provider is set before newInstance can be
        // reached.
        MetaHelper.injectStatic(ReloginRetailAction.class);
    }

    public static ReloginRetailAction newInstance() {
        return provider.get();
    }

    @Override
    protected ReloginResponse execute(RestManager restManager) throws RestError {
        // Without the retail flag it returns null and sends no request.
        if (!encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL")) return null;

        // A missing password becomes an empty string, while a missing phone passes null into
        // PhoneNumberUtils.getFullNumber.
        String userPassword = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_PASSWORD", "");
        String phone = PhoneNumberUtils.getFullNumber(encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", null));

        LoginRetailAction loginRetailAction = new LoginRetailAction(userPassword, phone);
        loginRetailAction.relogin = true;
        // The relogin flag is set before executeAction so the nested action runs as a relogin.
        RestActionResult<RetailLoginResponse> loginRetailResult = executeAction(loginRetailAction);

        if (loginRetailResult.networkError != null) throw loginRetailResult.networkError;

        // ACCOUNT_ON_HOLD is not in the retail status list, so a body with that status reaches
        // this branch only together with a client-side server error; then only
        // logoutRetailCustomer runs. A body with TOKEN_NOT_VALID triggers both logouts.
        if (isClientSideServerError(loginRetailResult.serverError) || isResponseContainsOnHoldStatuses(loginRetailResult.value)) {
            logoutRetailCustomer();
            // Corporate logout follows unless the status is ACCOUNT_ON_HOLD. A missing body
            // counts as a status other than ACCOUNT_ON_HOLD.
            if (loginRetailResult.value == null || loginRetailResult.value.status != ResponseStatus.ACCOUNT_ON_HOLD) logoutCorporateCustomer();
        } else if (loginRetailResult.value != null &&
                loginRetailResult.value.status == ResponseStatus.INVALID_RETAIL_REQUEST) {
            // Only the flag is removed; the stored password and phone stay, and the next execute
            // returns null at the guard.
            encryptedPrefsProvider.getPrefs().edit().remove("LOGGED_IN_RETAIL").apply();
        }

        // Computed after any logout, so a body with INVALID_PASSWORD both logs out and yields
        // hasProblems true.
        hasProblems = !loginRetailResult.isSuccessful() || loginRetailResult.value == null ||
                loginRetailResult.value.status != ResponseStatus.OK;
        if (hasProblems) {
            invalidCustomerType = CustomerType.RETAIL;
            if (loginRetailResult.value != null) errorMessage = loginRetailResult.value.errorMessage;
        }

        return new ReloginResponse(hasProblems, invalidCustomerType, errorMessage);
    }

    @Override
    protected boolean isResponseContainsOnHoldStatuses(BaseResponse response) {
        // Matches user-state, password and token statuses as well as USER_ON_HOLD; a null response
        // gives false.
        return response != null && Arrays.asList(ResponseStatus.USER_NOT_ACTIVE, ResponseStatus.INVALID_PASSWORD,
                ResponseStatus.USER_NOT_ACTIVE, ResponseStatus.TOKEN_NOT_FOUND, ResponseStatus.TOKEN_NOT_VALID,
                ResponseStatus.USER_ON_HOLD)
                .contains(response.status);
    }
}
