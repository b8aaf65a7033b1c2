/*
 * Enumerates seven credit card types, and each id equals the constant's name, so getId returns
 * strings such as "PLAIN" or "STRIPE".
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum CreditCardType implements IdEnum<String> {

    PLAIN("PLAIN"),

    CSE("CSE"),

    EPP_NEW("EPP_NEW"),

    EPP_ALL("EPP_ALL"),

    CUSTOM("CUSTOM"),

    STRIPE("STRIPE"),

    CAYMAN("CAYMAN");

    CreditCardType(String id) {
        this.id = id;
    }

    private String id;

    @Override
    public String getId() {
        return id;
    }
}
