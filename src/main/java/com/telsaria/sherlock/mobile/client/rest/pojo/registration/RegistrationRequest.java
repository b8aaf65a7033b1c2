/*
 * Login-type request carrying the phone, name and email strings entered for registration.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.registration;

import com.telsaria.sherlock.mobile.client.rest.pojo.BaseLoginRequest;

public class RegistrationRequest extends BaseLoginRequest{

    public String phone;
    public String name;
    public String email;
}
