/*
 * Lists four kinds of discount source, with no ids or behavior attached.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.enums;

public enum DiscountType {
    PROMO_CODE,
    LOYALTY_CARD,
    VOUCHER,
    REFERRAL_PROGRAM
}
