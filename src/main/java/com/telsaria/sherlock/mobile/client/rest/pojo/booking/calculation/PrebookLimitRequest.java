/*
 * Job request with a Date, a JobService and one pickup Stop, inheriting BaseJobRequest's fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.BaseJobRequest;

import java.util.Date;

public class PrebookLimitRequest extends BaseJobRequest {
    public Date date;
    public JobService service;
    /**
     * Holds a single Stop, unlike the stop lists in DelayRequest and JourneyTimeRequest.
     */
    public Stop pickupStop;
}
