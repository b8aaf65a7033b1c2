/*
 * Sends a phone number, with the device info read at construction, to the registration service for
 * validation and returns its BaseResponse as is. No Sherbook key load comes before it.
 */
package com.telsaria.sherlock.mobile.client.actions.registration;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.RegistrationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;

public class ValidatePhoneAction extends SecurityRestAction<BaseResponse> {

    private String phone;
    private DeviceDto device;

    public ValidatePhoneAction(String phone) {
        this.phone = phone;
        this.device = AppUtils.getDeviceInfo();
    }

    @Override
    protected BaseResponse execute(RestManager restManager) throws RestError {
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkNotNull(device);

        PhoneRequest request = new PhoneRequest();
        request.device = device;
        // The other registration actions send the phone exactly as passed in. This one sends what
        // PhoneNumberUtils.getFullNumber returns for it instead of the raw input.
        request.phone = PhoneNumberUtils.getFullNumber(phone);
        return restManager.getService(RegistrationRestService.class).validatePhone(request);
    }
}
