/*
 * Push message kinds for the client, each pairing a string id with the class its payload is read
 * into. Every constant uses StatusChangedGcmMessage as its payload class. Through GcmMessageType,
 * callers get the id, the payload class and the constant itself from getType.
 */
package com.telsaria.sherlock.mobile.client.gcm.enums;

import com.telsaria.china.gcm.GcmMessageType;
import com.telsaria.sherlock.mobile.client.gcm.StatusChangedGcmMessage;

public enum ClientGcmMessageType implements GcmMessageType {
    /**
     * Each id equals its constant's name, so name() and getId() give the same string for every
     * constant.
     */
    STATUS_CHANGED("STATUS_CHANGED", StatusChangedGcmMessage.class),
    BONUS_PROGRAM("BONUS_PROGRAM", StatusChangedGcmMessage.class),
    REFERRAL_CODE("REFERRAL_CODE", StatusChangedGcmMessage.class),
    JOB_IS_CHANGED_BY_DRIVER("JOB_IS_CHANGED_BY_DRIVER", StatusChangedGcmMessage.class),
    DRIVER_TO_CLIENT_CHAT("DRIVER_TO_CLIENT_CHAT", StatusChangedGcmMessage.class);

    private String id;

    private Class<?> payloadClass;

    ClientGcmMessageType(String id, Class<?> payloadClass) {
        this.id = id;
        this.payloadClass = payloadClass;
    }

    @Override
    public String getId() {
        return id;
    }


    @Override
    public Class<?> getPayloadClass() {
        return payloadClass;
    }

    @Override
    public ClientGcmMessageType getType() {
        return this;
    }
}
