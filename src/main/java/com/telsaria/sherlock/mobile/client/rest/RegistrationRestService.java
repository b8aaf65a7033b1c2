/*
 * Declares the blocking Retrofit POST calls used around sign-up: checking a phone number,
 * registering, validating a phone, password recovery and a callback request. Network and server
 * failures surface as the two declared checked errors.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface RegistrationRestService {

    /**
     * checkUserRegistered, validatePhone, recoveryPassword and requestCall all send PhoneRequest,
     * so changing that class changes the body of all four calls.
     */
    @POST("/registration/check")
    BaseResponse checkUserRegistered(@Body PhoneRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/registration/new")
    RegistrationResponse registration(@Body RegistrationRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/registration/phone/validate")
    BaseResponse validatePhone(@Body PhoneRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/registration/password")
    PhoneResponse recoveryPassword(@Body PhoneRequest phone)
            throws RestNetworkError, RestServerError;

    @POST("/registration/password/callback")
    BaseResponse requestCall(@Body PhoneRequest phone)
            throws RestNetworkError, RestServerError;
}
