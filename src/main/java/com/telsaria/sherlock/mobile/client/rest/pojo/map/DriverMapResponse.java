/*
 * Extends BaseResponse with a service id and a list of DriverRouteDto entries, all in public
 * fields with no default values.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.map;

import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;
import java.util.UUID;

public class DriverMapResponse extends BaseResponse {
    public UUID serviceId;
    public List<DriverRouteDto> driverData;
}
