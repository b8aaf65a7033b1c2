/*
 * Declares one Retrofit POST that sends a DriverMapRequest to /map/fleet and returns the result as
 * a DriverMapResponse, throwing RestNetworkError or RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.DriverMapRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.DriverMapResponse;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface MapRestService {

    @POST("/map/fleet")
    DriverMapResponse loadDriversData(@Body DriverMapRequest request) throws RestNetworkError, RestServerError;
}
