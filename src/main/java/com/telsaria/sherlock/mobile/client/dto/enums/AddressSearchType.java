package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

/**
 * Each constant carries a one-letter id.
 */
public enum AddressSearchType implements IdEnum<String> {

    PICKUP("P"),

    INTERMEDIATE("I"),

    DROPOFF("D");

    private String id;

    AddressSearchType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
