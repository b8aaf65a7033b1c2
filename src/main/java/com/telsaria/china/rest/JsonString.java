/*
 * Holds ready JSON text that JsonManagerConverter.toBody sends without serializing it.
 */
package com.telsaria.china.rest;

public class JsonString  {

    protected String json;

    public JsonString(String json) {
        this.json = json;
    }

    public String get() {
        return json;
    }
}
