/*
 * Five value types for an instruction parameter: string, integer, float, date and enum. Each id
 * equals the constant's name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum InstructionParameterType implements IdEnum<String> {
    STRING("STRING"),
    INTEGER("INTEGER"),
    FLOAT("FLOAT"),
    DATE("DATE"),
    ENUM("ENUM");

    private String id;

    InstructionParameterType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
