/*
 * Wraps a single FlightInfoDto in the base response; the field stays null unless set.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.airport;

import com.telsaria.sherlock.mobile.client.dto.address.FlightInfoDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class FlightInfoResponse extends BaseResponse {
    public FlightInfoDto flight;
}
