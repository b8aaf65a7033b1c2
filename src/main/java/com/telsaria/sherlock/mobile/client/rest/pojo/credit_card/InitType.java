/*
 * Enum of two init kinds, each returning its own constant name as its IdEnum id string.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.china.IdEnum;

public enum InitType implements IdEnum<String> {
    SAVE("SAVE"), BOOKING("BOOKING");

    private final String id;

    InitType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
