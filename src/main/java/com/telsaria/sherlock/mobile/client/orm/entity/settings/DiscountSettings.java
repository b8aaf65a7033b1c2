/*
 * ORMLite entity holding one row of discount switches: four boolean columns named by the public
 * constants, which queries can reuse. isDiscountUsed folds three of those columns into a single
 * answer.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = DiscountSettings.TABLE_NAME)
public class DiscountSettings extends UuidEntity {

    public static final String TABLE_NAME = "DISCOUNT_SETTINGS";
    public static final String LOYALTY_CARDS_USED_COLUMN = "LOYALTY_CARDS_USED";
    public static final String PROMO_CODES_USED_COLUMN = "PROMO_CODES_USED";
    public static final String VOUCHERS_USED_COLUMN = "VOUCHERS_USED";
    public static final String AUTO_POPULATE_VOUCHER_COLUMN = "AUTO_POPULATE_VOUCHER";

    @DatabaseField(columnName = LOYALTY_CARDS_USED_COLUMN)
    public boolean loyaltyCardsUsed;

    @DatabaseField(columnName = PROMO_CODES_USED_COLUMN)
    public boolean promoCodesUsed;

    @DatabaseField(columnName = VOUCHERS_USED_COLUMN)
    public boolean vouchersUsed;

    @DatabaseField(columnName = AUTO_POPULATE_VOUCHER_COLUMN)
    public boolean autoPopulateVoucher;

    /**
     * True when any of the loyalty-card, promo-code or voucher flags is set. autoPopulateVoucher
     * is not consulted, so a row with only that flag set returns false.
     */
    public boolean isDiscountUsed() {
        return loyaltyCardsUsed || promoCodesUsed || vouchersUsed;
    }

}
