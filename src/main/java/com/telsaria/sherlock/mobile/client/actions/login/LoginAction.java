/*
 * Logs saved profiles back in, using credentials kept in encrypted preferences. execute logs in
 * each profile whose activation key is present, then loads required data for each successful login
 * and merges the outcome into one BaseResponse. Retail is handled first, and the corporate outcome
 * is applied only if result.status is OK after that. A login that answers with a non-OK status
 * removes that profile's logged-in key. prefs and encryptedPrefsProvider are set by
 * LoginAction_Metacode before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;

public class LoginAction extends BaseLoginAction<BaseResponse> {

    protected SharedPreferences prefs;

    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Override
    @SuppressLint("CommitPrefEdits")
    protected BaseResponse execute(RestManager rest) throws RestError {
        BaseResponse result = new BaseResponse();
        SharedPreferences.Editor myEditor = encryptedPrefsProvider.getPrefs().edit();

        // contains tests only that the key exists, whatever value it holds.
        boolean retailExists = encryptedPrefsProvider.getPrefs().contains("RETAIL_PROFILE_ACTIVATED");

        RestActionResult<RetailLoginResponse> loginRetailResult = null;
        // Both logins run before either result is examined. A RestError thrown by the retail login
        // leaves execute at once, so the corporate login is then never attempted.
        if (retailExists){
            loginRetailResult = loginRetail();
        }

        boolean corporateExists = encryptedPrefsProvider.getPrefs().contains("CORPORATE_PROFILE_ACTIVATED");
        RestActionResult<CorporateLoginResponse> loginCorporateResult = null;
        if (corporateExists){
            loginCorporateResult = loginCorporate();
        }

        if (loginRetailResult != null && loginRetailResult.value != null) {
            // On a non-OK login status, the status and message are copied into the result and
            // LOGGED_IN_RETAIL is removed; apply writes the change asynchronously.
            if (loginRetailResult.value.status != ResponseStatus.OK) {
                result.status = loginRetailResult.value.status;
                result.errorMessage = loginRetailResult.value.errorMessage;

                myEditor.remove("LOGGED_IN_RETAIL").apply();
            } else {
                // resp is null only when the last data step produced no value; the status then
                // stays as it was.
                BaseResponse resp = loadRequiredData(CustomerType.RETAIL);
                if (resp != null) {
                    result.status = resp.status;
                }
            }
        }

        // The corporate login has already run, but its outcome is used only when the retail part
        // left an OK status. For example, after a retail error the corporate response is ignored
        // and LOGGED_IN_CORPORATE is kept.
        if (result.status == ResponseStatus.OK &&
                loginCorporateResult != null && loginCorporateResult.value != null) {
            if (loginCorporateResult.value.status != ResponseStatus.OK) {
                result.status = loginCorporateResult.value.status;
                result.errorMessage = loginCorporateResult.value.errorMessage;

                myEditor.remove("LOGGED_IN_CORPORATE").apply();
            } else {
                BaseResponse resp = loadRequiredData(CustomerType.CORPORATE);
                if (resp != null) {
                    result.status = resp.status;
                }
            }
        }


        return result;
    }
    /**
     * Missing keys become null credentials. A result that is not successful is turned into its
     * RestError and thrown instead of returned.
     */
    public RestActionResult<CorporateLoginResponse> loginCorporate() throws RestError {

        String accountNumber = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_ACCOUNT_NUMBER", null);
        String accountName = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_NAME", null);
        String accountPin = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_ACCOUNT_PIN", null);
        String email = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_EMAIL", null);
        String mobilePhone = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_MOBILE_PHONE", null);

        RestActionResult<CorporateLoginResponse> result = executeAction(new LoginCorporateAction(
                ProfileUtils.buildCorporateAuthFields(accountNumber, accountName, accountPin),
                mobilePhone,
                email,
                false));

        if (!result.isSuccessful()) {
            throw result.getError();
        }

        return result;
    }
    private RestActionResult<RetailLoginResponse> loginRetail() throws RestError {

        String savedPassword = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_PASSWORD",null);
        // A missing password is passed as null, but a missing phone is passed as an empty string.
        String mobilePhone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE","");

        RestActionResult<RetailLoginResponse> result = executeAction(new LoginRetailAction(savedPassword, mobilePhone, false));
        if (!result.isSuccessful()) {
            throw result.getError();
        }

        return result;
    }

}
