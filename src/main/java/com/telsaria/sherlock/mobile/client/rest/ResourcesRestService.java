/*
 * Declares one POST call that fetches resource data and one GET call that downloads a named image
 * as a raw stream.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.resources.ResourcesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.resources.ResourcesResponse;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.Streaming;

public interface ResourcesRestService {

    @POST("/resources/get")
    ResourcesResponse getResources(@Body ResourcesRequest message)
            throws RestNetworkError, RestServerError;

    @GET("/resources/load")
    @Streaming
    Response loadResources(@Query("image") String image)
            throws RestNetworkError, RestServerError;
}
