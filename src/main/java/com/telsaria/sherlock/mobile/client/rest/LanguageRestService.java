/*
 * Declares a single Retrofit POST that sends a SetLanguageRequest to /language/set and returns the
 * common BaseResponse, throwing RestNetworkError or RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.language.SetLanguageRequest;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface LanguageRestService {

    @POST("/language/set")
    BaseResponse setLanguage(@Body SetLanguageRequest request) throws RestNetworkError, RestServerError;
}
