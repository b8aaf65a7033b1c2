/*
 * Response carrying one system settings entity over the shared base response fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.settings;

import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class SystemSettingsResponse extends BaseResponse {

    public SystemSettings systemSettings;
}
