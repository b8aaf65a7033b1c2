/*
 * Four job offer states, from UNKNOWN and IN_PROGRESS to the driver-found and driver-not-found
 * results. Each id equals the constant's name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum JobOfferState implements IdEnum<String> {
    UNKNOWN("UNKNOWN"),
    IN_PROGRESS("IN_PROGRESS"),
    DRIVER_FOUND("DRIVER_FOUND"),
    DRIVER_NOT_FOUND("DRIVER_NOT_FOUND");

    private String id;

    JobOfferState(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
