/*
 * Declares the synchronous Retrofit calls for complaints: loading existing ones and creating a new
 * one. Each sends its request object as the POST body and throws RestNetworkError or
 * RestServerError on failure.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.CreateComplaintRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.LoadComplaintRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.LoadComplaintResponse;

import retrofit.http.Body;
import retrofit.http.POST;

@SuppressWarnings("unused")
public interface ComplaintRestService {

    @POST("/complaint/load")
    LoadComplaintResponse loadComplaint(@Body LoadComplaintRequest request) throws RestNetworkError, RestServerError;

    /**
     * Creation returns only the common BaseResponse, with no complaint data.
     */
    @POST("/complaint/create")
    BaseResponse createComplaint(@Body CreateComplaintRequest request) throws RestNetworkError, RestServerError;
}
