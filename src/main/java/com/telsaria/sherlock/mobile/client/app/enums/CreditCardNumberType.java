/*
 * Card brands exposed through IdEnum; getId returns the stored string, so AMEX gives "American
 * Express".
 */
package com.telsaria.sherlock.mobile.client.app.enums;

import com.telsaria.china.IdEnum;

public enum CreditCardNumberType implements IdEnum<String> {
    DEFAULT("Default"),
    MASTERCARD("Mastercard"),
    VISA("Visa"),
    AMEX("American Express"),
    MAESTRO("Maestro");

    private String id;

    CreditCardNumberType(String id) {this.id = id;}

    @Override
    public String getId() {
        return id;
    }
}
