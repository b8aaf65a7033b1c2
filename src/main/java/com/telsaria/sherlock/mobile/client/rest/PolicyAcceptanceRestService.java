/*
 * Declares two Retrofit POST calls that check and accept a policy agreement. Both take an untyped
 * Object body serialised by the adapter's converter; the check returns PolicyAgreementResponse and
 * the accept returns BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.policy.PolicyAgreementResponse;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface PolicyAcceptanceRestService {

    @POST("/policy/agreement/check")
    PolicyAgreementResponse checkPolicyAgreement(@Body Object object) throws RestNetworkError, RestServerError;

    @POST("/policy/agreement/accept")
    BaseResponse acceptPolicyAgreement(@Body Object object) throws RestNetworkError, RestServerError;
}
