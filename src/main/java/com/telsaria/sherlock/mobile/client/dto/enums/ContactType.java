/*
 * Two contact roles, CONTACT and PASSENGER; unlike most enums here, this one has no id.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

public enum ContactType {
    CONTACT, PASSENGER
}
