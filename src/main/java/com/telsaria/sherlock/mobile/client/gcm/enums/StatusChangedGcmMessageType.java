/*
 * Status-change kinds for push messages, each identified through IdEnum by a string id.
 */
package com.telsaria.sherlock.mobile.client.gcm.enums;

import com.telsaria.china.IdEnum;

public enum StatusChangedGcmMessageType implements IdEnum<String> {

    BOOKED("BOOKED"),
    DRIVER_ON_WAY("DRIVER_ON_WAY"),
    DRIVER_AT_PICKUP("DRIVER_AT_PICKUP"),
    DRIVER_CHANGED("DRIVER_CHANGED"),
    DONE("DONE");

    private String id;

    StatusChangedGcmMessageType(String id) {
        this.id = id;
    }

    /**
     * Returns the id passed to the constructor; for every constant it is the same text as name().
     */
    @Override
    public String getId() {
        return id;
    }

}
