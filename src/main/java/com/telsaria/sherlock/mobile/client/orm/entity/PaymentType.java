/*
 * Stores a payment method in PAYMENT_TYPE, with flags for in-car payment, credit-card support,
 * default selection, reference prompts and CVC rules. Its natural order puts card-capable types
 * first, then PayPal types, then all others.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PaymentType.TABLE_NAME)
public class PaymentType extends BaseCustomerEntity implements Comparable<PaymentType> {

    public static final String TABLE_NAME = "PAYMENT_TYPE";

    public static final String CODE_COLUMN = "CODE";
    public static final String NAME_COLUMN = "NAME";
    public static final String PAY_IN_CAR_COLUMN = "PAY_IN_CAR";
    public static final String CC_AVAILABLE_COLUMN = "CC_AVAILABLE";
    public static final String DEFAULT_TYPE_COLUMN = "DEFAULT_TYPE";
    public static final String ASK_REFERENCE_COLUMN = "ASK_REFERENCE";
    public static final String CVC_REQUIRED_FOR_NEW_CC_COLUMN = "CVC_REQUIRED_FOR_NEW_CC";
    public static final String CVC_REQUIRED_FOR_EXISTING_CC_COLUMN = "CVC_REQUIRED_FOR_EXISTING_CC";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    @DatabaseField(columnName = CODE_COLUMN)
    public String code;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = PAY_IN_CAR_COLUMN)
    public boolean payInCar;

    @DatabaseField(columnName = CC_AVAILABLE_COLUMN)
    public Boolean creditCardsAvailable;

    @DatabaseField(columnName = DEFAULT_TYPE_COLUMN)
    public Boolean defaultType;

    @DatabaseField(columnName = ASK_REFERENCE_COLUMN)
    public Boolean askReference;

    @DatabaseField(columnName = CVC_REQUIRED_FOR_NEW_CC_COLUMN)
    public Boolean cvcRequiredForNewCreditCards;

    @DatabaseField(columnName = CVC_REQUIRED_FOR_EXISTING_CC_COLUMN)
    public Boolean cvcRequiredForExistingCreditCards;

    /**
     * Has no DatabaseField annotation, so this message is never written to the table and is absent
     * when the row is loaded again.
     */
    public String unavailableMessage;

    @Override
    public int compareTo(PaymentType another) {
        // Subtracts two ranks between 1 and 3, which cannot overflow, and gives a negative value
        // when this type ranks earlier. Example: a card-capable type (1) against one in the last
        // group (3) gives -2, so the card type sorts first. Two types in the same group compare as
        // 0, so a stable sort keeps their input order.
        return getCompareCode(this) - getCompareCode(another);
    }

    /**
     * Card support is checked first, so a type that is both card-capable and PayPal ranks 1.
     * PayPal types are detected by code through AppUtils.isPayPalPayment.
     */
    private int getCompareCode(PaymentType paymentType) {
        // A null creditCardsAvailable is treated as false.
        if (Boolean.TRUE.equals(paymentType.creditCardsAvailable)) {
            return 1;
        }
        if (AppUtils.isPayPalPayment(paymentType.code)) {
            return 2;
        }
        return 3;
    }

}
