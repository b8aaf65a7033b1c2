/*
 * Asks the registration service to place a call to the given phone number. It loads the Sherbook
 * keys first through LoadSherbookApiKeysAction and rethrows that action's network error, so no
 * call is requested while the keys are unavailable. The service's BaseResponse is returned
 * unchanged.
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
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;

public class RequestCallAction extends SecurityRestAction<BaseResponse> {

    private String phone;
    private DeviceDto device;

    public RequestCallAction(String phone) {
        this.phone = phone;
        this.device = AppUtils.getDeviceInfo();
    }

    @Override
    protected BaseResponse execute(RestManager restManager) throws RestError {
        // A null or empty phone fails with IllegalStateException and missing device info with
        // NullPointerException, before the key load touches the network.
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkNotNull(device);

        RestActionResult keysResult = executeAction(new LoadSherbookApiKeysAction());
        if (keysResult.networkError != null) {
            logger.d("Sherbook api keys fetch error: " + keysResult.networkError.getClass().getName() + " " + keysResult.networkError.getMessage());
            throw keysResult.networkError;
        }

        PhoneRequest request = new PhoneRequest();
        request.device = device;
        request.phone = phone;
        return restManager.getService(RegistrationRestService.class).requestCall(request);
    }

}
