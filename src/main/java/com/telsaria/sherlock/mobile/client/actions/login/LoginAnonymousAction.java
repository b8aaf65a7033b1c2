/*
 * Logs in without a profile. execute sends the device info captured when the action is created to
 * the anonymous login endpoint. On an OK status it records LOGGED_IN_ANONYMOUS in the plain
 * preferences and loads required data for the anonymous customer type.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.LoginRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

public class LoginAnonymousAction extends BaseLoginAction<BaseResponse> {

    protected SharedPreferences prefs;

    /**
     * Device info is read once, when the action is constructed, not when execute runs.
     */
    private DeviceDto device = AppUtils.getDeviceInfo();

    @Override
    protected BaseResponse execute(RestManager rest) throws RestError {
        Preconditions.checkNotNull(device);

        BaseLoginRequest request = new BaseLoginRequest();
        request.device = device;

        BaseResponse response = rest.getService(LoginRestService.class).loginAnonymous(request);
        if (response.status == ResponseStatus.OK) {
            prefs.edit()
                    .putBoolean("LOGGED_IN_ANONYMOUS", true)
                    .apply();

            // The data-loading outcome is discarded, so an invalid-request status from any data
            // step does not change the login response returned to the caller.
            loadRequiredData(CustomerType.ANONYMOUS);
        }

        return response;
    }
}
