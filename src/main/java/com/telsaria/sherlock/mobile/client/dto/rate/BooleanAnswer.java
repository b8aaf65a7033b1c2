/*
 * Two answer values whose descriptions are the text TRUE and FALSE, read through getDescription.
 */
package com.telsaria.sherlock.mobile.client.dto.rate;

public enum BooleanAnswer {
    TRUE("TRUE"),
    FALSE("FALSE");

    private String description;

    BooleanAnswer(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
