/*
 * The two HTTP methods a RedirectDto can carry, GET and POST, and each id equals the constant's
 * name.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum RedirectMethod implements IdEnum<String> {

    GET("GET"),

    POST("POST");


    RedirectMethod(String id) {
        this.id = id;
    }

    private String id;

    @Override
    public String getId() {
        return id;
    }
}
