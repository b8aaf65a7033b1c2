/*
 * Declares the Retrofit POST calls that load contact book entries, all taking the same
 * LoadAvailableContactsRequest. Each throws RestNetworkError or RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadPassengersResponse;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface PassengerRestService {

    /**
     * Contacts and passengers share both request and response types and differ only by path.
     */
    @POST("/contactBook/load/available/contacts")
    LoadAvailableContactsResponse loadAvailableContacts(@Body LoadAvailableContactsRequest request) throws RestNetworkError, RestServerError;

    @POST("/contactBook/load/available/passengers")
    LoadAvailableContactsResponse loadAvailablePassengers(@Body LoadAvailableContactsRequest request) throws RestNetworkError, RestServerError;

    /**
     * The parent path /contactBook/load/available returns a different type,
     * LoadPassengersResponse.
     */
    @POST("/contactBook/load/available")
    LoadPassengersResponse loadPassengers(@Body LoadAvailableContactsRequest request) throws RestNetworkError, RestServerError;
}
