/*
 * Enumerates address source kinds, and each constant's id equals its own name, so getId returns
 * the same text as name(). getById searches values() in declaration order and returns the first
 * constant whose id matches.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum AddressSource implements IdEnum<String> {
    GOOGLE_PLACE("GOOGLE_PLACE"),
    GOOGLE_GEO("GOOGLE_GEO"),
    THIRD_PARTY("THIRD_PARTY"),
    MANUAL("MANUAL"),
    UNKNOWN("UNKNOWN"),
    ADDRESS_BOOK("ADDRESS_BOOK"),
    SPECIAL_PLACE("SPECIAL_PLACE"),
    MEETING_POINT("MEETING_POINT"),
    AIRPORT("AIRPORT"),
    AIRPORT_TERMINAL("AIRPORT_TERMINAL"),
    AIRPORT_MEETING_POINT("AIRPORT_MEETING_POINT"),
    TRAIN("TRAIN"),
    TRAIN_MEETING_POINT("TRAIN_MEETING_POINT"),
    SHIP_TERMINAL("SHIP_TERMINAL"),
    BERTH("BERTH"),
    BOOKING_ADDRESS("BOOKING_ADDRESS"),
    CUSTOMER_ADDRESS("CUSTOMER_ADDRESS"),
    PROPOSED_ADDRESS("PROPOSED_ADDRESS"),
    YANDEX_PLACE("YANDEX_PLACE"),
    PLACE_AUTOCOMPLETE("PLACE_AUTOCOMPLETE"),
    W3W("W3W"),
    RESTRICTED_INTERNAL_ADDRESS("RESTRICTED_INTERNAL_ADDRESS");
    private String id;

    AddressSource(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns null instead of throwing when nothing matches. For example, getById("W3W") returns
     * W3W, but getById("w3w") returns null because equals is case-sensitive. A null id also
     * returns null, since no constant's id is null and equals(null) is false.
     */
    public static AddressSource getById(final String id) {
        for (AddressSource item : AddressSource.values()) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
