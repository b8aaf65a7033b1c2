/*
 * Declares the Retrofit POST calls that load, add, edit and delete lost property entries. Each
 * sends its request object as the body and throws RestNetworkError or RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.AddLostPropertyRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.EditLostPropertyRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertiesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertyRequest;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface LostPropertiesRestService {

    /**
     * Loading takes a BookingIdRequest, while each change uses its own request type.
     */
    @POST("/lost/load")
    LostPropertiesResponse loadLostProperties(@Body BookingIdRequest request) throws RestNetworkError, RestServerError;

    /**
     * Add, edit and delete all return only BaseResponse, which carries no updated list.
     */
    @POST("/lost/add")
    BaseResponse addLostProperty(@Body AddLostPropertyRequest request) throws RestNetworkError, RestServerError;

    @POST("/lost/edit")
    BaseResponse editLostProperty(@Body EditLostPropertyRequest request) throws RestNetworkError, RestServerError;

    @POST("/lost/delete")
    BaseResponse deleteLostProperty(@Body LostPropertyRequest request) throws RestNetworkError, RestServerError;
}
