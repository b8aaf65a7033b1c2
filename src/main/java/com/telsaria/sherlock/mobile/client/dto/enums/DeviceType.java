/*
 * Three device platforms, IPHONE, ANDROID and WINPHONE, and each id equals the constant's name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum DeviceType implements IdEnum<String> {
    IPHONE("IPHONE"),
    ANDROID("ANDROID"),
    WINPHONE("WINPHONE");

    DeviceType(String id) {
        this.id = id;
    }

    private String id;

    @Override
    public String getId() {
        return id;
    }
}
