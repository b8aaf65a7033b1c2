/*
 * Common reply shape. The status starts as OK, so a reply that leaves it unset reads as success.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

public class BaseResponse {

    public ResponseStatus status = ResponseStatus.OK;

    public String errorMessage;
}
