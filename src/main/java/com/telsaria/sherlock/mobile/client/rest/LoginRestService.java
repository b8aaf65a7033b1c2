/*
 * Declares the Retrofit POST calls for corporate, anonymous and retail login and for logout. Each
 * sends its request object as the body and throws RestNetworkError or RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface LoginRestService {

    /**
     * The fixed header "no-resolved-error-codes: 1" goes on the corporate and retail logins only;
     * the anonymous login and logout are sent without it.
     */
    @Headers("no-resolved-error-codes: 1")
    @POST("/login/corporate")
    CorporateLoginResponse loginCorporate(@Body CorporateLoginRequest request) throws RestNetworkError, RestServerError;

    @POST("/login/anonymous")
    BaseResponse loginAnonymous(@Body BaseLoginRequest request) throws RestNetworkError, RestServerError;

    @Headers("no-resolved-error-codes: 1")
    @POST("/login/retail")
    RetailLoginResponse loginRetail(@Body RetailLoginRequest request) throws RestNetworkError, RestServerError;

    /**
     * Logout takes a CustomerDataRequest rather than a login request and returns the common
     * BaseResponse.
     */
    @POST("/login/logout")
    BaseResponse logout(@Body CustomerDataRequest request) throws RestNetworkError, RestServerError;

}
