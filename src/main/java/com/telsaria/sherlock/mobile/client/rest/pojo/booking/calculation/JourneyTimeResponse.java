/*
 * Response with two boxed Integer durations, so either one can be null.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class JourneyTimeResponse extends BaseResponse {
    public Integer duration;
    public Integer durationInTraffic;
}
