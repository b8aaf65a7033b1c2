/*
 * Serializable description of one login field: its type, label, current value and option or
 * contact lists, with valid and mustBeInList both starting true.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;

import java.io.Serializable;
import java.util.List;

public class LoginField implements Serializable {
    public LoginFieldType key;
    public String label;
    public String currentValue;
    public List<String> options;
    public List<Contact> contacts;
    public boolean valid = true;
    public boolean mustBeInList = true;
}
