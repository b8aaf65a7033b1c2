/*
 * Asks the server to confirm one received push message. The constructor stores the message id, and
 * execute checks that the id is present, wraps it in a NotificationConfirmRequest and returns
 * whatever BaseResponse the push notification REST service gives back.
 */
package com.telsaria.sherlock.mobile.client.actions.notification;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.PushNotificationRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.notification.NotificationConfirmRequest;

public class ConfirmPushNotificationAction extends SecurityRestAction<BaseResponse> {

    private String pushMessageId;

    public ConfirmPushNotificationAction(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    @Override
    protected BaseResponse execute(RestManager rest) throws RestError {
        // A null or empty id fails here with IllegalStateException, before any request is built or
        // the service is looked up.
        Preconditions.checkState(StringUtils.isNotEmpty(pushMessageId));
        NotificationConfirmRequest request = new NotificationConfirmRequest();
        request.pushMessageId = pushMessageId;
        PushNotificationRestService notificationService = rest.getService(PushNotificationRestService.class);
        return notificationService.confirmPush(request);
    }
}
