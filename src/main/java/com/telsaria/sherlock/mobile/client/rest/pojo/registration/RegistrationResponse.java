/*
 * Registration response that returns only a phone string beyond the base.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.registration;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class RegistrationResponse extends BaseResponse {
    public String phone;
}
