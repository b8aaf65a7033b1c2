/*
 * Base request that carries a device description for subclasses to send.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.dto.DeviceDto;

public class BaseLoginRequest {

    public DeviceDto device;
}
