/*
 * Registers a user by name, email and phone. Like the recovery and call actions, it loads the
 * Sherbook keys first and aborts with their network error. It then sends a RegistrationRequest
 * built by createRequest, filled with the user fields and the device info captured at
 * construction.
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
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationResponse;

public class RegistrationAction extends SecurityRestAction<RegistrationResponse> {

    private String name;
    private String email;
    private String phone;
    private DeviceDto device;

    public RegistrationAction(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.device = AppUtils.getDeviceInfo();
    }

    @Override
    protected RegistrationResponse execute(RestManager restManager) throws RestError {
        // Only device and phone are required; name and email are sent as given, even when null or
        // empty.
        Preconditions.checkNotNull(device);
        Preconditions.checkState(StringUtils.isNotEmpty(phone));
        RestActionResult keysResult = executeAction(new LoadSherbookApiKeysAction());
        if (keysResult.networkError != null) {
            logger.d("Sherbook api keys fetch error: " + keysResult.networkError.getClass().getName() + " " + keysResult.networkError.getMessage());
            throw keysResult.networkError;
        }

        RegistrationRequest request = createRequest();
        request.phone = phone;
        request.name = name;
        request.email = email;
        request.device = device;
        RegistrationResponse response = restManager.getService(RegistrationRestService.class).registration(request);
        // The phone is copied onto the response only for an OK status. A response with any other
        // status is returned with its phone as the service set it.
        if (response.status == ResponseStatus.OK) {
            response.phone = phone;
        }
        return response;
    }

    /**
     * Factory hook for the request object. A subclass can return a RegistrationRequest subtype
     * carrying extra fields, and execute still fills the common ones.
     */
    protected RegistrationRequest createRequest() {
        return new RegistrationRequest();
    }
}
