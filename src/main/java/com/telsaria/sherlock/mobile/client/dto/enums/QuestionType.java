/*
 * Seven question types from SIMPLE to ENUM, and each id equals the constant's name. The
 * constructor is declared private, which every enum constructor is anyway.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum QuestionType implements IdEnum<String> {
    SIMPLE("SIMPLE"),
    STRING("STRING"),
    RATING("RATING"),
    FLOAT("FLOAT"),
    BOOLEAN("BOOLEAN"),
    DATE("DATE"),
    ENUM("ENUM");

    private String id;

    private QuestionType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
