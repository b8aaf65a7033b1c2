/*
 * Response pairing the initial settings object with a phone number string, on top of the base
 * fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.settings;

import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class InitialSettingsResponse extends BaseResponse {

    public InitialSettingsDto initialSettings;
    public String phone;
}
