/*
 * Extends BaseResponse with a ProfileDto and a CustomerType, the same enum type that
 * LoadProfileDetailsRequest sends.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class LoadProfileDetailsResponse extends BaseResponse {

    public ProfileDto profile;
    public CustomerType customerType;
}
