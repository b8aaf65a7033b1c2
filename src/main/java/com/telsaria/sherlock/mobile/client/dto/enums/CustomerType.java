/*
 * Three customer kinds, CORPORATE, RETAIL and ANONYMOUS, and each id equals the constant's name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum CustomerType implements IdEnum<String> {
    CORPORATE("CORPORATE"),
    RETAIL("RETAIL"),
    ANONYMOUS("ANONYMOUS");

    private String id;

    CustomerType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Searches values() in order and returns null for an unknown, wrongly cased or null id; for
     * example, "retail" returns null.
     */
    public static CustomerType getById(final String id) {
        for (CustomerType item : CustomerType.values()) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
