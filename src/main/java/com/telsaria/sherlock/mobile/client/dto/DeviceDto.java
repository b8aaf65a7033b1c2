/*
 * Describes the client device; type and OS name start with Android defaults, while the boxed
 * screen size fields may stay null when unset.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.DeviceType;

public class DeviceDto {
    public String deviceId;
    public DeviceType type = DeviceType.ANDROID;
    public String appId;
    public String appVersion;
    public String fingerprint;
    public String imei;
    public String osId = "Android OS";
    public String osVersion;
    public Integer screenWidth;
    public Integer screenHeight;
}
