/*
 * Fetches a delivery signature image by id with GET. @Streaming hands back the raw Response, so
 * the body is read as a stream rather than converted first.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Streaming;

public interface DeliverySignatureRestService {

    @GET("/booking/load/signature/{imageId}")
    @Streaming
    Response loadSignature(@Path("imageId") String imageId) throws RestNetworkError, RestServerError;
}
