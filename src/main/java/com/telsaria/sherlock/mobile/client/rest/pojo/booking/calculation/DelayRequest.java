/*
 * Job request with a payment type string, a JobService, a list of stops and a list of special
 * instructions. It inherits the job UUID, request UUID and operation type from BaseJobRequest.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.BaseJobRequest;

import java.util.List;

public class DelayRequest extends BaseJobRequest {
    public String paymentType;
    public JobService service;
    public List<Stop> stops;
    public List<SpecialInstruction> instructions;
}
