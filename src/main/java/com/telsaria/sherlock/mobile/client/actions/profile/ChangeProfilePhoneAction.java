/*
 * Sends a new profile phone number to the server and returns the server's BaseResponse as is. The
 * number is checked locally before any request is made, and nothing is stored on the device.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangePhoneRequest;

public class ChangeProfilePhoneAction extends SecurityRestAction<BaseResponse> {

    private String phone;

    public ChangeProfilePhoneAction(String phone) {
        this.phone = phone;
    }

    @Override
    protected BaseResponse execute(RestManager restManager) throws RestError {
        // Throws IllegalStateException without contacting the server unless StringUtils.isNotEmpty
        // accepts the phone value.
        Preconditions.checkState(StringUtils.isNotEmpty(phone));

        ChangePhoneRequest request = new ChangePhoneRequest();
        request.phone = phone;

        return restManager.getService(ProfileRestService.class).changeProfilePhone(request);
    }
}
