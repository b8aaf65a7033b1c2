/*
 * Declares the Retrofit calls that read and change the user's profile. Each call is a blocking
 * POST. Its request object is serialized as the body by the adapter's converter, and failures
 * reach the caller as one of the two declared checked errors. Paths are relative to the endpoint
 * the adapter is built with.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangePasswordRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangePhoneRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.ChangeProfileRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface ProfileRestService {

    @POST("/profile/details/load")
    LoadProfileDetailsResponse loadDetails(@Body LoadProfileDetailsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/profile/details/save")
    BaseResponse saveProfileDetails(@Body ChangeProfileRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/profile/password")
    BaseResponse changeProfilePassword(@Body ChangePasswordRequest changePasswordRequest)
            throws RestNetworkError, RestServerError;

    @POST("/profile/phone")
    BaseResponse changeProfilePhone(@Body ChangePhoneRequest changePhoneRequest)
            throws RestNetworkError, RestServerError;

    /**
     * The body is untyped, so any serializable object is accepted; the result carries only a
     * status and an error message.
     */
    @POST("/profile/remove")
    BaseResponse removeProfile(@Body Object object)
            throws RestNetworkError, RestServerError;
}
