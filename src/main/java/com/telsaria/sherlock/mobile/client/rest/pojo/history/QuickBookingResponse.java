/*
 * Pairs a JobContext with a CustomerType, both set together through its only constructor.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class QuickBookingResponse extends BaseResponse {
    public JobContext job;
    public CustomerType customerType;

    /**
     * Declaring this constructor removes the implicit no-argument one, so callers must supply both
     * values.
     */
    public QuickBookingResponse(JobContext job, CustomerType customerType) {
        this.job = job;
        this.customerType = customerType;
    }
}
