/*
 * Checks a retail phone-and-password pair with the credentials service and returns the base
 * response the service gives. Device information is captured in the constructor, while phone and
 * password are validated only when execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.credentials;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.CredentialsRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginRequest;

public class CheckRetailCredentialsAction extends SecurityRestAction<BaseResponse> {

    private DeviceDto device;
    private String phone;
    private String password;

    public CheckRetailCredentialsAction(String phone, String password) {
        device = AppUtils.getDeviceInfo();
        this.phone = phone;
        this.password = password;
    }

    @Override
    protected BaseResponse execute(RestManager rest) throws RestError {
        Preconditions.checkNotNull(device);
        // StringUtils must report both values non-empty; a null or empty phone or password throws
        // IllegalStateException before any request is built or sent.
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        Preconditions.checkState(StringUtils.isNotEmpty(password));

        RetailLoginRequest request = new RetailLoginRequest();
        request.device = device;
        request.phone = phone;
        request.password = password;

        return rest.getService(CredentialsRestService.class).checkRetailCredentials(request);
    }
}
