/*
 * Distinguishes pickup stops from drop stops, persisted under the one-letter ids "P" and "D".
 * getById maps a stored id back to its constant.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.enums;

import com.telsaria.china.IdEnum;

public enum StopOperationType implements IdEnum<String> {
    PICKUP("P"),
    DROP("D");

    private String id;

    StopOperationType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Matching is exact and case-sensitive, so "p", an unknown id or null all return null.
     */
    public static StopOperationType getById(final String id) {
        for (StopOperationType operationType : values()) {
            if (operationType.getId().equals(id)) {
                return operationType;
            }
        }
        return null;
    }
}
