/*
 * Response returning one favourite name string on top of BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class CreateFavouriteBookingResponse extends BaseResponse {
    public String favouriteName;
}
