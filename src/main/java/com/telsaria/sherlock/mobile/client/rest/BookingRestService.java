/*
 * Describes the booking endpoints of the backend as a Retrofit interface, so Retrofit supplies the
 * implementation. Each method maps to one POST path, sends its @Body argument as the request
 * entity and returns the reply converted to the declared type. Because every return type is a
 * plain value rather than a callback, each call blocks the calling thread until the reply arrives.
 * Each method declares RestNetworkError and RestServerError, so callers must handle transport
 * failures and server-side failures separately. The methods cover cancellation, loading active
 * bookings, pre-booking calculations, job booking and payment, hiding bookings and loading past
 * bookings.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.UpdatePassengerPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.ArrivalDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.JourneyTimeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PrebookLimitResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation.CancelBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.ArchiveBookingsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.ArchiveBookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingLinkResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingVersionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedArchiveBookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DriverPositionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.HideBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.HideBookingsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.CompletePaymentRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * Service for booking related data network transfer.
 */
public interface BookingRestService {
    //Cancellation
    @POST("/booking/cancel")
    CancelBookingResponse cancelBooking(@Body CancelBookingRequest request) throws RestNetworkError, RestServerError;

    /**
     * Takes the same CancelBookingRequest and returns the same CancelBookingResponse type as
     * cancelBooking; only the endpoint path differs, so one request object can be sent to both.
     */
    @POST("/booking/cancel/charge")
    CancelBookingResponse getCancellationCharge(@Body CancelBookingRequest request) throws RestNetworkError, RestServerError;

    //Loading
    @POST("/booking/load/active")
    BookingsResponse loadActiveBookings(@Body CustomerDataRequest customerDataRequest) throws RestNetworkError, RestServerError;

    /**
     * Same request type as loadActiveBookings, but the full path returns a
     * DetailedBookingsResponse instead of a BookingsResponse.
     */
    @POST("/booking/load/active/full")
    DetailedBookingsResponse loadDetailedActiveBookings(@Body CustomerDataRequest customerDataRequest) throws RestNetworkError, RestServerError;

    /**
     * Identifies the booking with a BookingIdRequest; getDriverDetails returns the same response
     * type but takes a DriverPositionRequest instead.
     */
    @POST("/booking/load/driverPosition")
    DriverPositionResponse getDriverPosition(@Body BookingIdRequest bookingIdRequest) throws RestNetworkError, RestServerError;

    /**
     * Shares DriverPositionResponse with getDriverPosition, so callers read driver details from
     * the same response class.
     */
    @POST("/booking/load/driver/details")
    DriverPositionResponse getDriverDetails(@Body DriverPositionRequest driverRequest) throws RestNetworkError, RestServerError;

    /**
     * Sends the passenger position for a booking; the reply carries only the BaseResponse fields.
     */
    @POST("/booking/client/position")
    BaseResponse updatePassengerPosition(@Body UpdatePassengerPositionRequest bookingIdRequest) throws RestNetworkError, RestServerError;

    /**
     * This call and the two below all take a BookingIdRequest and differ only in path and response
     * type: version, details and link.
     */
    @POST("/booking/load/version")
    BookingVersionResponse getJobVersion(@Body BookingIdRequest request) throws RestNetworkError, RestServerError;

    @POST("/booking/load/details")
    BookingDetailsResponse loadJobDetails(@Body BookingIdRequest request) throws RestNetworkError, RestServerError ;

    @POST("/booking/load/link")
    BookingLinkResponse loadLink(@Body BookingIdRequest request) throws RestNetworkError, RestServerError;

    //Creation
    @POST("/calculate/arrivalDelay")
    ArrivalDelayResponse calculateArrivalDelay(@Body DelayRequest request) throws RestNetworkError, RestServerError;

    @POST("/calculate/journeyTime")
    JourneyTimeResponse calculateJourneyTime(@Body JourneyTimeRequest request) throws RestNetworkError, RestServerError;

    @POST("/calculate/prebookLimit")
    PrebookLimitResponse calculatePrebookLimit(@Body PrebookLimitRequest request) throws RestNetworkError, RestServerError;

    /**
     * Takes the same DelayRequest as calculateArrivalDelay but posts to a different path and
     * returns a DelayResponse rather than an ArrivalDelayResponse.
     */
    @POST("/calculate/delay")
    DelayResponse calculateDelay(@Body DelayRequest request) throws RestNetworkError, RestServerError;

    @POST("/calculate/price")
    PriceResponse calculatePrice(@Body PriceRequest request) throws RestNetworkError, RestServerError;

    /**
     * Route calculation sits under the same calculate prefix as the booking calculations but uses
     * the map request and response types.
     */
    @POST("/calculate/route")
    RouteResponse calculateRoute(@Body RouteRequest request) throws RestNetworkError, RestServerError;

    /**
     * The annotation fixes three headers for every booking, and the four annotated parameters
     * below add per-call headers. Retrofit writes each int argument as its decimal text, so a
     * screen height of 1920 is sent as the header value 1920. All seven headers travel alongside
     * the JSON body.
     */
    @Headers({
            "Accept: */*",
            "BrowserColorDepth: 32",
            "BrowserJavaEnabled: true"
    })
    @POST("/job/book")
    ConfirmJobResponse confirmJob(@Header("BrowserLanguage") String browserLanguage,
                                  @Header("BrowserScreenHeightPixels") int browserScreenHeightPixels,
                                  @Header("BrowserScreenWidthPixels") int browserScreenWidthPixels,
                                  @Header("BrowserUtcTimeDifferenceMinutes") int browserUtcTimeDifferenceMinutes,
                                  @Body ConfirmJobRequest confirmJobRequest) throws RestNetworkError, RestServerError;

    /**
     * Completes the payment step and returns the same ConfirmJobResponse type as confirmJob, so
     * callers read both results through one response class.
     */
    @POST("/job/payment/complete")
    ConfirmJobResponse completeJob(@Body CompletePaymentRequest completePaymentRequest) throws RestNetworkError, RestServerError;

    //Cleaning history
    @POST("/booking/hide")
    HideBookingResponse hideBooking(@Body HideBookingsRequest request) throws RestNetworkError, RestServerError;

    //Loading past bookings
    @POST("/booking/load/history")
    ArchiveBookingsResponse loadHistoryJobs(@Body ArchiveBookingsRequest request) throws RestNetworkError, RestServerError;

    /**
     * Same ArchiveBookingsRequest as loadHistoryJobs, but the full path returns a
     * DetailedArchiveBookingsResponse.
     */
    @POST("/booking/load/history/full")
    DetailedArchiveBookingsResponse loadFullJobsHistory(@Body ArchiveBookingsRequest request) throws RestNetworkError, RestServerError;

}
