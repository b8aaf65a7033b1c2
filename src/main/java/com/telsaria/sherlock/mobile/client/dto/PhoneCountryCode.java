/*
 * Serializable country entry pairing a country code and name with a numeric phone code.
 */
package com.telsaria.sherlock.mobile.client.dto;

import java.io.Serializable;

public class PhoneCountryCode implements Serializable {
    public String countryCode;
    public String countryName;
    public int phoneCode;
}
