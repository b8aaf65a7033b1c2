/*
 * Extends DelayResponse, adding a JobService beside the inherited delay and offerService.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

public class CalculateAvailableServiceDelayResponse extends DelayResponse {
    public JobService service;
}
