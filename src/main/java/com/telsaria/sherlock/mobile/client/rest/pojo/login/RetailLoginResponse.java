/*
 * Response returning a UUID token on top of BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.UUID;

public class RetailLoginResponse extends BaseResponse {
    public UUID token;
}
