/*
 * Asks the registration service whether a phone number already belongs to a registered user. It
 * sends the number with the device info read when the action was built, and unlike the recovery,
 * registration and call actions it does not load the Sherbook keys first.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.RegistrationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;

public class CheckUserRegisteredAction extends SecurityRestAction<BaseResponse> {

    private String phone;
    private DeviceDto device;

    public CheckUserRegisteredAction(String phone) {
        this.phone = phone;
        this.device = AppUtils.getDeviceInfo();
    }

    @Override
    protected BaseResponse execute(RestManager restManager) throws RestError {
        // A null or empty phone fails with IllegalStateException and missing device info with
        // NullPointerException, both before any request object is built.
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkNotNull(device);
        PhoneRequest request = new PhoneRequest();
        request.device = device;
        request.phone = phone;
        return restManager.getService(RegistrationRestService.class).checkUserRegistered(request);
    }
}
