/*
 * Declares the address-book endpoints as a Retrofit interface: each method names one POST path
 * under /addresses/book, sends its argument as the request body and returns the converted
 * response. Every method returns its result directly instead of taking a callback, so Retrofit
 * runs each call synchronously on the caller's thread, which therefore must not be the Android
 * main thread. The calls add, edit and delete favourites, load all, recent and available
 * addresses, and check job stops.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.DeleteFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.EditFavouriteAddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.EditFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAllFavouriteAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadRecentAddressListRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadRecentAddressListResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface AddressBookRestService {

    @POST("/addresses/book/add")
    CreateFavouriteAddressResponse createFavouriteAddress(@Body CreateFavouriteAddressRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * Delete reuses the add call's response type, CreateFavouriteAddressResponse, so both calls
     * hand back the same kind of result.
     */
    @POST("/addresses/book/delete")
    CreateFavouriteAddressResponse deleteFavouriteAddress(@Body DeleteFavouriteAddressRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/book/edit")
    EditFavouriteAddressResponse editFavouriteAddress(@Body EditFavouriteAddressRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/book/load/available")
    LoadAvailableAddressListResponse loadAvailableAddresses(@Body CustomerRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * Unlike the other calls in this interface, this one declares only RestNetworkError. It also
     * takes a CustomerDataRequest where loadAvailableAddresses takes a CustomerRequest.
     */
    @POST("/addresses/book/load/favourites/all")
    LoadAllFavouriteAddressListResponse loadAllFavouriteAddresses(@Body CustomerDataRequest request)
            throws RestNetworkError;

    @POST("/addresses/book/load/recent")
    LoadRecentAddressListResponse loadRecentAddresses(@Body LoadRecentAddressListRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/book/stops/check")
    JobStopsAvailabilityResponse checkJobStopsAvailability(@Body JobStopsAvailabilityRequest request)
            throws RestNetworkError, RestServerError;
}
