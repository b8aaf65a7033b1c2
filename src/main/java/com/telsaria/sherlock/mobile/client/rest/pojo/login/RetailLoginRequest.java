/*
 * Login request adding phone and password strings to BaseLoginRequest.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;

public class RetailLoginRequest extends BaseLoginRequest {
    public String phone;
    public String password;
}
