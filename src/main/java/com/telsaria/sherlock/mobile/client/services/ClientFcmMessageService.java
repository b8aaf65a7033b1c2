/*
 * Sends a refreshed push-notification token to the server once for each customer type that is
 * logged in, running the set-token action through the injected executor.
 */
package com.telsaria.sherlock.mobile.client.services;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.sherlock.mobile.client.actions.notification.SetPushNotificationTokenAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class ClientFcmMessageService extends FcmMessageService {

    protected ActionExecutor actionExecutor;

    @Override
    protected void sendTokenToServer(String refreshedToken) {
        // With no logged-in customer types the loop runs zero times and nothing is sent; otherwise
        // each type gets its own request.
        for (CustomerType customerType : ProfileUtils.getLoginCustomerTypes()) {
            actionExecutor.execute(new SetPushNotificationTokenAction(customerType, refreshedToken));
        }
    }
}
