/*
 * Response adding one application link string to BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class ApplicationVersionResponse extends BaseResponse {
    public String applicationLink;
}
