/*
 * Sends the corporate login request with the device info and the authentication fields, and on an
 * OK status records the corporate login in the encrypted preferences. A first login also stores
 * each field under its own key, plus the optional phone and email and the caller name from the
 * reply, and marks the corporate profile active. A relogin only sets the logged-in flag. After
 * that, a first login with loadData set fetches the required corporate data, and a non-OK status
 * from that fetch replaces the login reply's status and message, so the caller sees a single
 * outcome.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.LoginRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;

import java.util.List;

/**
 * Logs a corporate customer in with the account, caller and PIN fields. On an OK reply the
 * fields are saved in the encrypted prefs so that a relogin can rebuild them, and, unless told
 * otherwise, the required data is loaded.
 */
public class LoginCorporateAction extends BaseLoginAction<CorporateLoginResponse> {

    /**
     * The metacode injects this from the app scope, so injection must happen before execute
     * reaches an OK reply.
     */
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    /**
     * Set by a relogin: the stored credentials are kept and no data is reloaded.
     */
    protected boolean relogin;

    private final List<AuthFieldValue> authFieldValues;
    private final String phone;
    private final String email;
    private final boolean loadData;
    /**
     * Read once when the action is built, so the request carries the device details from
     * construction time.
     */
    private DeviceDto device = AppUtils.getDeviceInfo();

    /**
     * Convenience constructors: no phone or email is stored, and the required data is loaded.
     */
    public LoginCorporateAction(List<AuthFieldValue> authFieldValues) {
        this(authFieldValues, null, null);
    }

    public LoginCorporateAction(List<AuthFieldValue> authFieldValues, String phone, String email) {
        this(authFieldValues, phone, email, true);
    }

    public LoginCorporateAction(List<AuthFieldValue> authFieldValues, String phone, String email, boolean loadData) {
        this.authFieldValues = authFieldValues;
        this.phone = phone;
        this.email = email;
        this.loadData = loadData;
    }

    @Override
    protected CorporateLoginResponse execute(RestManager rest) throws RestError {
        CorporateLoginRequest request = new CorporateLoginRequest();
        request.device = device;
        request.authentication = authFieldValues;

        CorporateLoginResponse response = rest.getService(LoginRestService.class).loginCorporate(request);
        if (response.status == ResponseStatus.OK) {
            // One editor gathers every write so that the single apply below commits them together.
            // LOGGED_IN_CORPORATE is set even on a relogin.
            SharedPreferences.Editor editor = encryptedPrefsProvider.getPrefs().edit()
                    .putBoolean("LOGGED_IN_CORPORATE", true);
            if (!relogin) {
                editor.putBoolean("CORPORATE_PROFILE_ACTIVATED", true);
                for (AuthFieldValue field : authFieldValues) {
                    // Fields with any other key are skipped. If two fields share a key, the later
                    // value wins because it is written last.
                    switch (field.key) {
                        case ACCOUNT:
                            editor.putString("PRIORITY_ACCOUNT_ACCOUNT_NUMBER", field.value);
                            break;
                        case CALLER:
                            editor.putString("PRIORITY_ACCOUNT_NAME", field.value);
                            break;
                        case PIN:
                            editor.putString("PRIORITY_ACCOUNT_ACCOUNT_PIN", field.value);
                            break;
                    }
                }
                if (phone != null) editor.putString("PRIORITY_ACCOUNT_MOBILE_PHONE", phone);
                if (email != null) editor.putString("PRIORITY_ACCOUNT_EMAIL", email);
                if (response.caller != null && response.caller.name != null) {
                    editor.putString("PRIORITY_ACCOUNT_CALLER_NAME", response.caller.name);
                }
            }
            editor.apply();

            if (loadData && !relogin) {
                BaseResponse dataResponse = loadRequiredData(CustomerType.CORPORATE);
                if (dataResponse != null && dataResponse.status != ResponseStatus.OK) {
                    response.status = dataResponse.status;
                    response.errorMessage = dataResponse.errorMessage;
                }
            }
        }
        return response;
    }
}
