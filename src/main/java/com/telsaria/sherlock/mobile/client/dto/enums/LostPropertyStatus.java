/*
 * Five lost property statuses, LOST, NOT_FOUND, FOUND, RETURNED and DISPOSED, and each id equals
 * the constant's name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum LostPropertyStatus implements IdEnum<String> {
    LOST("LOST"),
    NOT_FOUND("NOT_FOUND"),
    FOUND("FOUND"),
    RETURNED("RETURNED"),
    DISPOSED("DISPOSED");

    private String id;

    LostPropertyStatus(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
