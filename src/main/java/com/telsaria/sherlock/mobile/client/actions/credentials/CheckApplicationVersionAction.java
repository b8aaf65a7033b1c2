/*
 * Asks the credentials service whether this application version is accepted, sending a request
 * that carries only the device description, and returns the service's answer unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.credentials;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.rest.CredentialsRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ApplicationVersionResponse;

public class CheckApplicationVersionAction extends SecurityRestAction<ApplicationVersionResponse> {

    @Override
    protected ApplicationVersionResponse execute(RestManager rest) throws RestError {
        BaseLoginRequest request = new BaseLoginRequest();
        // Unlike the other credential actions, this one reads the device description when the
        // action runs, not when it is constructed.
        request.device = AppUtils.getDeviceInfo();

        return rest.getService(CredentialsRestService.class).checkApplicationVersion(request);
    }
}
