/*
 * Response pairing a list of JobService entities with an Address, searchAddress, on top of the
 * inherited BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadServicesResponse extends BaseResponse {

    public List<JobService> services;
    public Address searchAddress;

}
