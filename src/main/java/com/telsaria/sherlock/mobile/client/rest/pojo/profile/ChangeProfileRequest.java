/*
 * Wraps one ProfileDto in a public field and extends no other class.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

import com.telsaria.sherlock.mobile.client.dto.ProfileDto;

public class ChangeProfileRequest {
    public ProfileDto profile;
}
