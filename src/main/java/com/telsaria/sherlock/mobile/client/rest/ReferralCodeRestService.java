/*
 * Declares blocking Retrofit POST calls to load, apply and check a referral code. Only apply sends
 * a typed request, and only load and apply return their own response types.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.LoadReferralCodeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface ReferralCodeRestService {

    @POST("/referralCode/load")
    LoadReferralCodeResponse loadReferralCode(@Body Object object)
            throws RestNetworkError, RestServerError;

    @POST("/referralCode/apply")
    ReferralCodeResponse applyReferralCode(@Body ReferralCodeRequest referralCodeRequest)
            throws RestNetworkError, RestServerError;

    /**
     * Like load, check takes an untyped body that can be any serializable object, but it returns
     * just a status and an error message.
     */
    @POST("/referralCode/check")
    BaseResponse checkReferralCode(@Body Object object)
            throws RestNetworkError, RestServerError;
}
