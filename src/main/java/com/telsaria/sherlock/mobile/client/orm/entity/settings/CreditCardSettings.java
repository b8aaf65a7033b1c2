/*
 * Stores card-payment configuration: client-side encryption key and algorithm, Stripe key and
 * account, an init path, the card provider type and internal payment page settings. Each predicate
 * method reads creditCardType, alone or together with one other field, except isInit3dsRequired,
 * which looks only at initCreditCardPath.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = CreditCardSettings.TABLE_NAME)
public class CreditCardSettings extends UuidEntity {
    public static final String TABLE_NAME = "CREDIT_CARD_SETTINGS";

    public static final String CSE_PUBLIC_KEY_COLUMN = "CSE_PUBLIC_KEY";
    public static final String CSE_ALGORITHM_CODE_COLUMN = "CSE_ALGORITHM_CODE";
    public static final String CVC_REQUIRED_NEW_PROFILE_CC_COLUMN = "CVC_REQUIRED_NEW_PROFILE_CC";
    public static final String STRIPE_PUBLIC_KEY_COLUMN = "STRIPE_PUBLIC_KEY";
    public static final String STRIPE_ACCOUNT_COLUMN = "STRIPE_ACCOUNT";
    public static final String INIT_CREDIT_CARD_COLUMN = "INIT_CREDIT_CARD";
    public static final String CREDIT_CARD_TYPE_COLUMN = "CREDIT_CARD_TYPE";
    public static final String INTERNAL_PAYMENT_PAGE_URL_COLUMN = "INTERNAL_PAYMENT_PAGE_URL";
    public static final String INTERNAL_PAYMENT_PAGE_USED_COLUMN = "INTERNAL_PAYMENT_PAGE_USED";

    @DatabaseField(columnName = CSE_PUBLIC_KEY_COLUMN)
    public String csePublicKey;

    @DatabaseField(columnName = CSE_ALGORITHM_CODE_COLUMN)
    public String cseAlgorithmCode;

    @DatabaseField(columnName = CVC_REQUIRED_NEW_PROFILE_CC_COLUMN)
    public boolean cvcRequiredForNewProfileCreditCard;

    @DatabaseField(columnName = STRIPE_PUBLIC_KEY_COLUMN)
    public String stripePublicKey;

    @DatabaseField(columnName = STRIPE_ACCOUNT_COLUMN)
    public String stripeAccount;

    @DatabaseField(columnName = INIT_CREDIT_CARD_COLUMN)
    public String initCreditCardPath;

    /**
     * When creditCardType is null, every type-based predicate below returns false.
     */
    @DatabaseField(columnName = CREDIT_CARD_TYPE_COLUMN)
    public CreditCardType creditCardType;

    @DatabaseField(columnName = INTERNAL_PAYMENT_PAGE_URL_COLUMN)
    public String internalPaymentPageURL;

    @DatabaseField(columnName = INTERNAL_PAYMENT_PAGE_USED_COLUMN)
    public boolean internalPaymentPageUsed;

    public boolean isEppNewProvider() {
        return creditCardType == CreditCardType.EPP_NEW;
    }

    public boolean isEppAllProvider() {
        return creditCardType == CreditCardType.EPP_ALL;
    }

    /**
     * CUSTOM alone is not enough. For example, CUSTOM with internalPaymentPageUsed false gives
     * false.
     */
    public boolean isMasterCardGateEnabled() {
        return creditCardType == CreditCardType.CUSTOM && internalPaymentPageUsed;
    }

    /**
     * STRIPE also needs a non-empty stripePublicKey. STRIPE with a null or empty key returns
     * false, so callers do not pick a provider that has no key.
     */
    public boolean isStripeProvider() {
        return creditCardType == CreditCardType.STRIPE && StringUtils.isNotEmpty(stripePublicKey);
    }

    public boolean isCaymanProvider() {
        return creditCardType == CreditCardType.CAYMAN;
    }

    /**
     * Independent of creditCardType. isNotBlank makes a path of only spaces count as absent, so "
     * " gives false while any visible character gives true.
     */
    public boolean isInit3dsRequired() {
        return StringUtils.isNotBlank(initCreditCardPath);
    }
}
