/*
 * Declares the blocking Retrofit POST calls for rating bookings and tipping. There are calls to
 * load a survey, its result, and the bookings still unrated, and to confirm a survey, load the
 * allowed tip range and submit a tip. Most calls identify a booking through BookingIdRequest.
 * Confirm and submit return only a status and an error message.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.ConfirmSurveyRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResultResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.SubmitTipsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.TipsRangeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.UnratedBookingResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface SurveyRestService {

    /**
     * loadSurvey, loadSurveyResult and loadTipsRange all send BookingIdRequest, which holds the
     * booking UUID plus the customerType inherited from CustomerRequest.
     */
    @POST("/survey/load")
    LoadSurveyResponse loadSurvey(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/survey/result")
    LoadSurveyResultResponse loadSurveyResult(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/survey/confirm")
    BaseResponse confirmSurvey(@Body ConfirmSurveyRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * This one takes a list of customer types instead of a single booking id.
     */
    @POST("/survey/load/unrated")
    UnratedBookingResponse loadUnratedSurvey(@Body CustomerDataRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/tips/range")
    TipsRangeResponse loadTipsRange(@Body BookingIdRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/tips/submit")
    BaseResponse confirmTips(@Body SubmitTipsRequest request)
            throws RestNetworkError, RestServerError;
}
