/*
 * Response that adds a plain String array, values, to BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ReferenceOptionsResponse extends BaseResponse {

    public String[] values;

}
