/*
 * Serializable pair holding a login field type as key and its string value.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;

import java.io.Serializable;

public class AuthFieldValue implements Serializable {
    public LoginFieldType key;
    public String value;
}
