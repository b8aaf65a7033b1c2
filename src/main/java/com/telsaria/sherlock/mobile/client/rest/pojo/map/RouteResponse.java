/*
 * Extends BaseResponse with a coordinate route and three boxed Long values (duration, distance,
 * durationInTraffic) that stay null until set. The primitive recalculatedLocally flag starts
 * false.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.map;

import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class RouteResponse extends BaseResponse {
    public List<CoordinateDto> route;
    public Long duration;
    public Long distance;
    public Long durationInTraffic;
    public boolean recalculatedLocally = false;
}
