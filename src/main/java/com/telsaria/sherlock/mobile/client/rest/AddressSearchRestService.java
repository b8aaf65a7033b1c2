/*
 * Declares the address lookup endpoints as a Retrofit interface, with one synchronous POST per
 * method whose argument becomes the request body and whose response is converted to the declared
 * type. The calls group by request type: search by query or by map position, and loads of one
 * airport, terminal or train station by AddressRequest. Lists tied to a parent place take a
 * RelatedAddressesRequest, and whole hierarchies of airports, ship terminals, train stations or
 * special places take a BaseDatedRequest. Each call blocks its thread until the server answers, so
 * none may run on the Android main thread.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseDatedRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressDetailsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceTypeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface AddressSearchRestService {

    /**
     * Returns a single AddressResponse, whereas the two search calls at the end of this interface
     * return an AddressSearchResponse.
     */
    @POST("/addresses/search/details")
    AddressResponse loadAddressDetails(@Body AddressDetailsRequest request) throws RestNetworkError, RestServerError;

    @POST("/addresses/airports/loadById")
    AddressResponse loadAirportById(@Body AddressRequest request) throws RestNetworkError, RestServerError;

    @POST("/addresses/airports/terminals/loadById")
    AddressResponse loadAirportTerminalById(@Body AddressRequest request) throws RestNetworkError, RestServerError;

    /**
     * The body is typed Object, so any value compiles here. loadSpecialPlaceTypes and
     * loadTrainStations take an Object body the same way.
     */
    @POST("/addresses/airports")
    AddressSearchResponse loadAirports(@Body Object o) throws RestNetworkError, RestServerError;

    /**
     * The full loads differ from the plain airport list in both request and response: a
     * BaseDatedRequest goes in and an AddressHierarchyResponse comes out, rather than an
     * AddressSearchResponse.
     */
    @POST("/addresses/airports/full")
    AddressHierarchyResponse loadFullAirports(@Body BaseDatedRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/shipTerminals/berths")
    LoadRelatedAddressesResponse loadBerths(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/shipTerminals/full")
    AddressHierarchyResponse loadShipTerminalsHierarchy(@Body BaseDatedRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/special/points")
    LoadRelatedAddressesResponse loadSpecialPlaceMeetingPoints(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/special/places")
    AddressSearchResponse loadSpecialPlaces(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/special/types")
    SpecialPlaceTypeResponse loadSpecialPlaceTypes(@Body Object o)
            throws RestNetworkError, RestServerError;

    /**
     * Special places have their own hierarchy type, SpecialPlaceHierarchyResponse, instead of the
     * AddressHierarchyResponse used for airports, ship terminals and train stations.
     */
    @POST("/addresses/special/full")
    SpecialPlaceHierarchyResponse loadSpecialPlacesHierarchy(@Body BaseDatedRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * Terminal meeting points use a dedicated request and response pair. Train station and special
     * place meeting points go through RelatedAddressesRequest and LoadRelatedAddressesResponse
     * instead.
     */
    @POST("/addresses/airports/terminals/meetingPoints")
    TerminalMeetingPointsResponse loadTerminalMeetingPoints(@Body TerminalMeetingPointsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/airports/terminals")
    LoadRelatedAddressesResponse loadTerminals(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/trainStations/loadById")
    AddressResponse loadTrainStationById(@Body AddressRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/trainStations/meetingPoints")
    LoadRelatedAddressesResponse loadTrainStationMeetingPoints(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/trainStations")
    AddressSearchResponse loadTrainStations(@Body Object o)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/trainStations/full")
    AddressHierarchyResponse loadTrainStationsHierarchy(@Body BaseDatedRequest request)
            throws RestNetworkError, RestServerError;

    /**
     * Both search calls return the same AddressSearchResponse type as the airport, train station
     * and special place list calls.
     */
    @POST("/addresses/search/query")
    AddressSearchResponse searchAddressByName(@Body AddressSearchByQueryRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addresses/search/position")
    AddressSearchResponse searchAddressByPosition(@Body AddressPositionRequest request)
            throws RestNetworkError, RestServerError;

}
