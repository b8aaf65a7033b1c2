/*
 * Three-way answer whose descriptions are the short codes NA, Y and N, read through
 * getDescription.
 */
package com.telsaria.sherlock.mobile.client.dto.rate;

public enum SimpleAnswer {
    NOT_AVAILABLE("NA"),
    YES("Y"),
    NO("N");

    private String description;

    SimpleAnswer(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
