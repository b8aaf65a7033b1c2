/*
 * Enumerates four booking operations, CREATE, AMEND, REPEAT and RETURN, and each id equals the
 * constant's name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum BookingOperationType implements IdEnum<String> {
    CREATE("CREATE"),
    AMEND("AMEND"),
    REPEAT("REPEAT"),
    RETURN("RETURN");

    BookingOperationType(String id) {
        this.id = id;
    }

    private String id;

    @Override
    public String getId() {
        return id;
    }
}
