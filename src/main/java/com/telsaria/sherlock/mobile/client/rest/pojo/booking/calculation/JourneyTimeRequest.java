/*
 * Job request with a date, an asap flag, a JobService, a list of stops and RouteInfo, inheriting
 * BaseJobRequest's identifiers and operation type.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.BaseJobRequest;

import java.util.Date;
import java.util.List;

public class JourneyTimeRequest extends BaseJobRequest {
    public Date date;
    /**
     * Primitive boolean, so it reads false whenever it is not set.
     */
    public boolean asap;
    public JobService service;
    public List<Stop> stops;
    public RouteInfo routeInfo;
}
