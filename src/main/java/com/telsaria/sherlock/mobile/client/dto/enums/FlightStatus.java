/*
 * Six flight statuses from SCHEDULED to CANCELLED, and each id equals the constant's name. The
 * enum offers no lookup from an id.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum FlightStatus implements IdEnum<String> {

    SCHEDULED("SCHEDULED"),
    ON_TIME("ON_TIME"),
    EN_ROUTE("EN_ROUTE"),
    ARRIVED("ARRIVED"),
    DELAYED("DELAYED"),
    CANCELLED("CANCELLED");

    private String id;

    FlightStatus(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

}
