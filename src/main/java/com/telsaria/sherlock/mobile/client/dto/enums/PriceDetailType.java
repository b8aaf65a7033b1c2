/*
 * Thirteen price detail kinds, from TOTAL and BASE through stops, fees, modifiers, extras, tax,
 * discount and rounding to SUBTOTAL. Each id equals the constant's name, so getId returns strings
 * such as "ADMIN_FEE_TAX".
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum PriceDetailType implements IdEnum<String> {
    TOTAL("TOTAL"),
    BASE("BASE"),
    EXTRA_STOPS("EXTRA_STOPS"),
    TBS_SERVICE_FEE("TBS_SERVICE_FEE"),
    WAITING_TIME("WAITING_TIME"),
    ADMIN_FEE("ADMIN_FEE"),
    ADMIN_FEE_TAX("ADMIN_FEE_TAX"),
    MODIFIER("MODIFIER"),
    EXTRA("EXTRA"),
    TAX("TAX"),
    DISCOUNT("DISCOUNT"),
    ROUNDING_ADJUSTMENT("ROUNDING_ADJUSTMENT"),
    SUBTOTAL("SUBTOTAL");

    private String id;

    PriceDetailType(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
