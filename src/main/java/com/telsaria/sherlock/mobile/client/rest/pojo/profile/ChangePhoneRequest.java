/*
 * Holds one public String phone field and extends no other class.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

public class ChangePhoneRequest {
    public String phone;
}
