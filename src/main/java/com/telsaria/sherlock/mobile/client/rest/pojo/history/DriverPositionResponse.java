/*
 * Response with a driver route list, a passed-stop UUID, coordinates, a bearing and an ETA date.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DriverPositionResponse extends BaseResponse {
    public List<DriverRouteData> driverRoute;
    public UUID passedStop;
    /**
     * These are boxed Doubles, so each can be null rather than zero.
     */
    public Double longitude;
    public Double latitude;
    public Double bearing;
    public Date driverEta;

}
