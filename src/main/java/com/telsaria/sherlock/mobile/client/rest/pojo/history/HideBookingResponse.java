/*
 * Response returning one number string on top of BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class HideBookingResponse extends BaseResponse {
    public String number;
}
