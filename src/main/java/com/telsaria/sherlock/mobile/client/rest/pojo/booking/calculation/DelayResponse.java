/*
 * Base response with a boxed Integer delay that may be null and an offered JobService.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class DelayResponse extends BaseResponse {
    public Integer delay;
    public JobService offerService;
}
