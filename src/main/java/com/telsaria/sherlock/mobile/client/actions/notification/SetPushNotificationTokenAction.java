/*
 * Registers a push token for a customer type with the server. The constructor stores both values,
 * and execute copies them into a NotificationTokenRequest and passes it to the push notification
 * REST service. That service's BaseResponse is returned unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.notification;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.PushNotificationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.notification.NotificationTokenRequest;

public class SetPushNotificationTokenAction extends SecurityRestAction<BaseResponse> {

    private CustomerType customerType;

    private String token;

    public SetPushNotificationTokenAction(CustomerType customerType, String token) {
        this.customerType = customerType;
        this.token = token;
    }

    @Override
    protected BaseResponse execute(RestManager rest) throws RestError {
        // Only the customer type is required; a null token is not checked and goes into the
        // request as is.
        Preconditions.checkNotNull(customerType);
        NotificationTokenRequest request = new NotificationTokenRequest();
        request.customerType = customerType;
        request.token = token;
        PushNotificationRestService notificationService = rest.getService(PushNotificationRestService.class);
        return notificationService.setPushToken(request);
    }
}
