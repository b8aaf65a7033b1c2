/*
 * Sends the retail login request with the device info, phone and password, and treats the login as
 * successful only when the status is OK and a token came back. The token is then stored as the
 * retail login marker. A first login also stores the phone and password and marks the retail
 * profile active. With loadData set, it then fetches the required retail data, and a non-OK status
 * from that fetch replaces the reply's status and message.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.LoginRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;

/**
 * Logs a retail customer in by phone and password (or SMS code). On an OK reply with a token the
 * login is saved in the encrypted prefs and, unless told otherwise, the required data is loaded.
 */
public class LoginRetailAction extends BaseLoginAction<RetailLoginResponse> {

    /**
     * Injected by the metacode from the app scope, and read only after a successful login.
     */
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    /**
     * Set by a relogin: the stored credentials are kept and no data is reloaded.
     */
    protected boolean relogin;

    private final String password;
    private final String phone;
    private final boolean loadData;
    private DeviceDto device = AppUtils.getDeviceInfo();

    public LoginRetailAction(String password, String phone) {
        this(password, phone, true);
    }

    public LoginRetailAction(String password, String phone, boolean loadData) {
        this.password = password;
        this.phone = phone;
        this.loadData = loadData;
    }

    @Override
    protected RetailLoginResponse execute(RestManager rest) throws RestError {
        RetailLoginRequest request = new RetailLoginRequest();
        request.device = device;
        request.phone = phone;
        request.password = password;

        RetailLoginResponse response = rest.getService(LoginRestService.class).loginRetail(request);
        // An OK reply without a token is a blacklisted account: nothing is saved.
        if (response.status == ResponseStatus.OK && response.token != null) {
            // The token is written on every successful login, relogin included, so a relogin
            // refreshes it. This is a separate apply from the profile write below.
            encryptedPrefsProvider.getPrefs().edit().putString("LOGGED_IN_RETAIL", response.token.toString()).apply();
            if (!relogin) {
                encryptedPrefsProvider.getPrefs().edit()
                        .putString("INDIVIDUAL_PROFILE_MOBILE_PHONE", phone)
                        .putString("INDIVIDUAL_PROFILE_PASSWORD", password)
                        .putBoolean("RETAIL_PROFILE_ACTIVATED", true)
                        .apply();
                // loadData is checked only inside the first-login branch, so no data is ever
                // reloaded on a relogin.
                if (loadData) {
                    BaseResponse dataResponse = loadRequiredData(CustomerType.RETAIL);
                    if (dataResponse != null && dataResponse.status != ResponseStatus.OK) {
                        response.status = dataResponse.status;
                        response.errorMessage = dataResponse.errorMessage;
                    }
                }
            }
        }
        return response;
    }
}
