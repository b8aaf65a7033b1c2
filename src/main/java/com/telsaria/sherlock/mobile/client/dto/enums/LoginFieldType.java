/*
 * Three login field kinds, ACCOUNT, PIN and CALLER, and each id equals the constant's name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum LoginFieldType implements IdEnum<String> {
    ACCOUNT("ACCOUNT"),
    PIN("PIN"),
    CALLER("CALLER");

    LoginFieldType(String id) {
        this.id = id;
    }

    private String id;

    @Override
    public String getId() {
        return id;
    }
}
