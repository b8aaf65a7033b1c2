/*
 * Returns a list of Stop entities plus a free-text message on top of the base response fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class JobStopsAvailabilityResponse extends BaseResponse {
    public List<Stop> stops;
    public String message;
}
