/*
 * Holds one public String password field and extends no other class.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

public class ChangePasswordRequest {
    public String password;
}
