/*
 * Response that adds one Integer version, nullable since it is boxed, to BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class BookingVersionResponse extends BaseResponse {
    public Integer version;
}
