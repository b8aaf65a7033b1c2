/*
 * Declares Retrofit POST calls that check the application version and the corporate or retail
 * credentials. Each sends its request object as the body, returns the converted response, and
 * throws RestNetworkError or RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ApplicationVersionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginRequest;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface CredentialsRestService {

    /**
     * Takes the plain BaseLoginRequest rather than a corporate or retail request.
     */
    @POST("/credentials/application")
    ApplicationVersionResponse checkApplicationVersion(@Body BaseLoginRequest request) throws RestNetworkError, RestServerError;

    @POST("/credentials/corporate")
    CorporateLoginResponse checkAccountCredentials(@Body CorporateLoginRequest request) throws RestNetworkError, RestServerError;

    /**
     * Unlike the corporate check, the retail check returns only BaseResponse, carrying no account
     * data.
     */
    @POST("/credentials/retail")
    BaseResponse checkRetailCredentials(@Body RetailLoginRequest request) throws RestNetworkError, RestServerError;
}
