/*
 * Re-runs a corporate login from account details kept in encrypted preferences and reports the
 * outcome as a ReloginResponse. Callers get instances from newInstance, whose static provider is
 * set when the static initializer runs the static injection. execute rethrows network errors and
 * calls logoutCorporateCustomer for the on-hold statuses or a server error that
 * isClientSideServerError accepts. On INVALID_CORPORATE_REQUEST it drops only the
 * LOGGED_IN_CORPORATE flag, and it flags any non-OK outcome as a CORPORATE problem.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;

import java.util.Arrays;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;

public class ReloginCorporateAction extends ReloginAction {

    /**
     * Assigned only by the static injection below; if that injection finds no ClientAppScope it
     * stays null and newInstance throws.
     */
    @Inject
    protected static Provider<ReloginCorporateAction> provider;

    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    static {
        // Runs on first class initialization, so provider is in place before newInstance can be
        // reached.
        MetaHelper.injectStatic(ReloginCorporateAction.class);
    }

    public static ReloginCorporateAction newInstance() {
        return provider.get();
    }

    @Override
    protected ReloginResponse execute(RestManager restManager) throws RestError {
        // The guard reads the encrypted store, not prefs; without the flag it returns null and
        // sends nothing.
        if (!encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE")) return null;

        RestActionResult<CorporateLoginResponse> loginCorporateResult = loginCorporate();
        if (loginCorporateResult.networkError != null) throw loginCorporateResult.networkError;

        // The logout branch is tested first, so an on-hold body never reaches the
        // INVALID_CORPORATE_REQUEST check; with a null body and no client-side server error
        // neither branch runs.
        if (isClientSideServerError(loginCorporateResult.serverError) || isResponseContainsOnHoldStatuses(loginCorporateResult.value)) {
            logoutCorporateCustomer();
        } else if (loginCorporateResult.value != null &&
                loginCorporateResult.value.status == ResponseStatus.INVALID_CORPORATE_REQUEST) {
            // Only the flag is removed; the stored account fields read by loginCorporate stay, and
            // the next execute returns null at the guard.
            encryptedPrefsProvider.getPrefs().edit().remove("LOGGED_IN_CORPORATE").apply();
        }
        // Computed after any logout, so a body with status PIN_ON_HOLD both triggers
        // logoutCorporateCustomer and yields hasProblems true.
        hasProblems = !loginCorporateResult.isSuccessful() || loginCorporateResult.value == null ||
                loginCorporateResult.value.status != ResponseStatus.OK;
        if (hasProblems) {
            invalidCustomerType = CustomerType.CORPORATE;
            if (loginCorporateResult.value != null) errorMessage = loginCorporateResult.value.errorMessage;
        }

        return new ReloginResponse(hasProblems, invalidCustomerType, errorMessage);
    }

    /**
     * Each stored value is null when absent and is passed as-is to ProfileUtils; the nested action
     * is marked as a relogin before executeAction runs it.
     */
    protected RestActionResult<CorporateLoginResponse> loginCorporate() {
        List<AuthFieldValue>  authFieldValues = ProfileUtils.buildCorporateAuthFields(encryptedPrefsProvider.getPrefs().getString(
                        "PRIORITY_ACCOUNT_ACCOUNT_NUMBER", null),
                encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_NAME", null),
                encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_ACCOUNT_PIN", null));

        LoginCorporateAction action = new LoginCorporateAction(authFieldValues);
        action.relogin = true;
        return executeAction(action);
    }

    @Override
    protected boolean isResponseContainsOnHoldStatuses(BaseResponse response) {
        // Only ACCOUNT_ON_HOLD, PIN_ON_HOLD and USER_ON_HOLD match; a null response gives false.
        return response != null && Arrays.asList(ResponseStatus.ACCOUNT_ON_HOLD, ResponseStatus.PIN_ON_HOLD, ResponseStatus.USER_ON_HOLD)
                .contains(response.status);
    }
}
