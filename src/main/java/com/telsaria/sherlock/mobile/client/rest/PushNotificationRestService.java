/*
 * Declares two blocking Retrofit POST calls for push notifications: one sends a token request and
 * the other sends a confirmation request. Both return only a status and an error message.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.notification.NotificationConfirmRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.notification.NotificationTokenRequest;

import retrofit.http.Body;
import retrofit.http.POST;

public interface PushNotificationRestService {

    @POST("/push/token")
    BaseResponse setPushToken(@Body NotificationTokenRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/push/received")
    BaseResponse confirmPush(@Body NotificationConfirmRequest request)
            throws RestNetworkError, RestServerError;
}
