/*
 * Response that returns a phone number string over the base response fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.registration;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class PhoneResponse extends BaseResponse {
    public String phone;
}
