/*
 * Declares the Retrofit POST calls under /paypal for completing a payment, saving an account,
 * completing account creation, loading accounts and deleting an account. Each sends its body and
 * throws RestNetworkError or RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.LoadPayPalAccountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.LoadPayPalAccountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalFeedbackRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.SavePayPalAccountResponse;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface PayPalRestService {

    /**
     * Payment completion returns a ConfirmJobResponse from the job package and shares its
     * PayPalFeedbackRequest body type with completeAccountCreation.
     */
    @POST("/paypal/payment/complete")
    ConfirmJobResponse completePayment(@Body PayPalFeedbackRequest payPalFeedbackRequest) throws RestNetworkError, RestServerError;

    /**
     * The body is typed Object, so any value the adapter's converter can serialise is accepted and
     * nothing is checked at compile time.
     */
    @POST("/paypal/account/save")
    SavePayPalAccountResponse saveAccount(@Body Object object) throws RestNetworkError, RestServerError;

    @POST("/paypal/account/complete")
    PayPalResponse completeAccountCreation(@Body PayPalFeedbackRequest payPalFeedbackRequest) throws RestNetworkError, RestServerError;

    /**
     * Loading and deleting each use their own request and response pair.
     */
    @POST("/paypal/account/load")
    LoadPayPalAccountResponse loadPayPalAccounts(@Body LoadPayPalAccountRequest request) throws RestNetworkError, RestServerError;

    @POST("/paypal/account/delete")
    DeletePayPalAccountResponse deleteAccount(@Body DeletePayPalAccountRequest request) throws RestNetworkError, RestServerError;
}
