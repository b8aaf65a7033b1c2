/*
 * Adds one public String token to the fields inherited from CustomerRequest.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.notification;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class NotificationTokenRequest extends CustomerRequest {
    public String token;
}
