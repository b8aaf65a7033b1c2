/*
 * Requests a password recovery for a phone number. It first runs LoadSherbookApiKeysAction as a
 * nested action and stops with that action's network error if one was reported. Only then does it
 * send the phone and device info to the registration service, and it stamps the requested phone
 * onto the returned PhoneResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.RegistrationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;

public class RecoveryPasswordAction extends SecurityRestAction<PhoneResponse> {

    private String phone;
    private DeviceDto device;

    public RecoveryPasswordAction(String phone) {
        this.phone = phone;
        this.device = AppUtils.getDeviceInfo();
    }

    @Override
    protected PhoneResponse execute(RestManager restManager) throws RestError {
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkNotNull(device);

        RestActionResult keysResult = executeAction(new LoadSherbookApiKeysAction());
        if (keysResult.networkError != null) {
            logger.d("Sherbook api keys fetch error: " + keysResult.networkError.getClass().getName() + " " + keysResult.networkError.getMessage());
            // Rethrowing here means no recovery request is sent when the keys could not be loaded.
            throw keysResult.networkError;
        }

        PhoneRequest request = new PhoneRequest();
        request.device = device;
        request.phone = phone;
        PhoneResponse response = restManager.getService(RegistrationRestService.class).recoveryPassword(request);
        // Overwrites whatever phone the service returned with the number passed to the
        // constructor.
        response.phone = phone;
        return response;

    }

}
