/*
 * Declares the Retrofit POST calls that check, make and cancel a job offer. Each sends its request
 * object as the body and throws RestNetworkError or RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCancelRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferCheckResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferResponse;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface JobOfferRestService {

    @POST("/offer/check")
    JobOfferCheckResponse checkOffer(@Body JobOfferCheckRequest request) throws RestNetworkError, RestServerError;

    @POST("/offer/make")
    JobOfferResponse makeOffer(@Body JobOfferRequest request) throws RestNetworkError, RestServerError;

    /**
     * Cancelling returns only the common BaseResponse, whereas check and make have their own
     * response types.
     */
    @POST("/offer/cancel")
    BaseResponse cancelOffer(@Body JobOfferCancelRequest request) throws RestNetworkError, RestServerError;
}
