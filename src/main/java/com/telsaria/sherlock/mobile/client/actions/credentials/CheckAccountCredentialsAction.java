/*
 * Sends the user's authentication field values, together with a description of this device, to the
 * credentials service and returns its corporate login response. The device description is read
 * once in the constructor. The checks on it and on the field list run only inside execute, so a
 * bad argument surfaces when the action runs, not when it is built.
 */
package com.telsaria.sherlock.mobile.client.actions.credentials;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.rest.CredentialsRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;

import java.util.List;

public class CheckAccountCredentialsAction extends SecurityRestAction<CorporateLoginResponse> {

    /**
     * Protected, so a subclass can read or replace the values before execute copies them into the
     * request.
     */
    protected List<AuthFieldValue> authentication;
    protected DeviceDto device;

    public CheckAccountCredentialsAction(List<AuthFieldValue> authentication) {
        device = AppUtils.getDeviceInfo();
        this.authentication = authentication;
    }

    @Override
    protected CorporateLoginResponse execute(RestManager rest) throws RestError {
        Preconditions.checkNotNull(device);
        // Guava's checkState throws IllegalStateException when ArrayUtils reports the list null or
        // empty, whereas the line above throws NullPointerException for a missing device.
        Preconditions.checkState(ArrayUtils.isNotEmpty(authentication));

        CorporateLoginRequest request = new CorporateLoginRequest();
        request.authentication = authentication;
        request.device = device;

        return rest.getService(CredentialsRestService.class).checkAccountCredentials(request);
    }
}
