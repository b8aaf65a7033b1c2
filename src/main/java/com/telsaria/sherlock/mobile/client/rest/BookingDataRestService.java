/*
 * Declares the booking data endpoints as a Retrofit interface, each method a synchronous POST
 * under /data that sends its argument as the body and returns the converted response. The calls
 * cover airlines and flight details, payment types, services, special instructions and references,
 * plus a bookingStarted call. Services, instructions and references each have separate load and
 * check calls. Each call blocks until the server answers, so callers must run them off the Android
 * main thread.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.BookingStartedResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadPaymentTypesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadPaymentTypesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceSchemaResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface BookingDataRestService {

    @POST("/data/airlines")
    AirlinesResponse loadAirlines(@Body AirlinesRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * Takes its body as Object, as getReferenceSchema does, so the compiler checks nothing about
     * what is sent.
     */
    @POST("/data/bookingStarted")
    BookingStartedResponse bookingStarted(@Body Object o)
            throws RestNetworkError, RestServerError;

    @POST("/data/flight")
    FlightInfoResponse loadFlightInfo(@Body FlightInfoRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/data/paymentTypes")
    LoadPaymentTypesResponse loadAvailablePaymentTypes(@Body LoadPaymentTypesRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * loadAvailableServices and checkAvailableService send the same LoadServicesRequest type to
     * different paths and get back different response types. One request object can therefore
     * serve both calls.
     */
    @POST("/data/services/load")
    LoadServicesResponse loadAvailableServices(@Body LoadServicesRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * Of the reference calls, options and validation take typed requests, while the schema call
     * takes any object.
     */
    @POST("/data/references/option")
    ReferenceOptionsResponse loadReferenceOptions(@Body ReferenceOptionsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/data/references/schema")
    ReferenceSchemaResponse getReferenceSchema(@Body Object o)
            throws RestNetworkError, RestServerError;

    @POST("/data/instructions/load")
    LoadSpecialInstructionsResponse loadSpecialInstructions(@Body LoadSpecialInstructionsRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * Both check calls answer with their own response types, ReferenceValidationResponse and
     * ValidateSpecialInstructionsResponse, separate from the load responses.
     */
    @POST("/data/references/validation")
    ReferenceValidationResponse checkReference(@Body ReferenceValidationRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/data/instructions/validate")
    ValidateSpecialInstructionsResponse checkSpecialInstruction(@Body ValidateSpecialInstructionsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/data/services/available")
    CheckServicesResponse checkAvailableService(@Body LoadServicesRequest request)
            throws RestNetworkError, RestServerError;
}
