/*
 * Holds two cancellation kinds, FREE and COA, and each id equals the constant's name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum CancellationType implements IdEnum<String> {

    FREE("FREE"),

    COA("COA");

    CancellationType(String id) {
        this.id = id;
    }

    private String id;

    @Override
    public String getId() {
        return id;
    }
}
