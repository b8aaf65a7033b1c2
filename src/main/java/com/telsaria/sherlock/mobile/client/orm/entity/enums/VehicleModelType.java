/*
 * Lists vehicle categories, each stored under an id equal to its constant name. fromId turns a
 * persisted id back into a constant and gives null rather than throwing when nothing matches.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.enums;

import com.google.common.base.Objects;
import com.telsaria.china.IdEnum;

public enum VehicleModelType implements IdEnum<String> {

    SEDAN("SEDAN"),
    HATCHBACK("HATCHBACK"),
    ESTATE("ESTATE"),
    BUSINESS("BUSINESS"),
    LUXURY("LUXURY"),
    MINIVAN("MINIVAN"),
    SUV("SUV"),
    VAN("VAN"),
    BLACK_CAB("BLACK_CAB"),
    ANY_VEHICLE("ANY_VEHICLE");

    private String id;

    VehicleModelType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * A null id returns null at once. Otherwise Guava's null-safe Objects.equal compares ids
     * case-sensitively, so "SUV" gives SUV while "suv" gives null.
     */
    public static VehicleModelType fromId(final String id) {
        if (null == id) return null;

        for (VehicleModelType type : VehicleModelType.values()) {
            if (Objects.equal(type.getId(), id)) return type;
        }

        return null;
    }
}
