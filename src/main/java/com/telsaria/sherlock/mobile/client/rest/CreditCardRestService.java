/*
 * Declares the Retrofit calls for stored cards: listing them, fetching a card session, saving,
 * completing a save, starting a 3DS step and deleting. Saving posts the card with browser-style
 * headers to /creditCard/save, and completeSaveCreditCard posts to /creditCard/save/complete.
 * init3DS posts to a caller-supplied path with encoding off, so a value such as "a/b" gives "/a/b"
 * rather than one escaped segment. All calls are synchronous and throw RestNetworkError or
 * RestServerError.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.CompleteSaveCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.MasterCardSessionResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

@SuppressWarnings("unused")
public interface CreditCardRestService {

    @POST("/creditCard/load")
    LoadCreditCardResponse loadCreditCards(@Body LoadCreditCardRequest request) throws RestNetworkError, RestServerError;

    /**
     * Sends only the generic CustomerRequest, not a card-specific request.
     */
    @POST("/creditCard/master-card/session")
    MasterCardSessionResponse loadMasterCardSession(@Body CustomerRequest request) throws RestNetworkError, RestServerError;

    /**
     * The three fixed headers go on every call. The four others come from the arguments, with
     * screen sizes in pixels and the time difference in minutes; for example "en", 1920, 1080, 60.
     */
    @Headers({"Accept: */*", "BrowserColorDepth: 32", "BrowserJavaEnabled: true"})
    @POST("/creditCard/save")
    SaveCreditCardResponse saveEppNewCreditCard(@Header("BrowserLanguage") String language,
                                                 @Header("BrowserScreenHeightPixels") int screenHeight,
                                                 @Header("BrowserScreenWidthPixels") int screenWidth,
                                                 @Header("BrowserUtcTimeDifferenceMinutes") int timeZone,
                                                 @Body SaveCreditCardRequest request) throws RestNetworkError, RestServerError;

    /**
     * Same path, fixed headers, argument headers and types as saveEppNewCreditCard, so identical
     * arguments produce identical requests.
     */
    @Headers({"Accept: */*", "BrowserColorDepth: 32", "BrowserJavaEnabled: true"})
    @POST("/creditCard/save")
    SaveCreditCardResponse saveCreditCard(@Header("BrowserLanguage") String language,
                                @Header("BrowserScreenHeightPixels") int screenHeight,
                                @Header("BrowserScreenWidthPixels") int screenWidth,
                                @Header("BrowserUtcTimeDifferenceMinutes") int timeZone,
                                @Body SaveCreditCardRequest request) throws RestNetworkError, RestServerError;

    /**
     * Takes its own CompleteSaveCreditCardRequest but returns the same SaveCreditCardResponse type
     * as the save calls.
     */
    @POST("/creditCard/save/complete")
    SaveCreditCardResponse completeSaveCreditCard(@Body CompleteSaveCreditCardRequest request) throws RestNetworkError, RestServerError;

    /**
     * Returns Init3DSResponse.
     */
    @POST("/{initPath}")
    Init3DSResponse init3DS(@Path(value = "initPath", encode = false) String initPath,
                            @Body Init3DSRequest request) throws RestNetworkError, RestServerError;

    /**
     * Returns a dedicated DeleteCreditCardResponse rather than the common BaseResponse.
     */
    @POST("/creditCard/delete")
    DeleteCreditCardResponse deleteCreditCard(@Body DeleteCreditCardRequest request) throws RestNetworkError, RestServerError;
}
