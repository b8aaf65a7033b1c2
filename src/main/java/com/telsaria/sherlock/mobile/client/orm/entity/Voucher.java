/*
 * Stores a customer's voucher in the VOUCHER table, under a customer type from BaseCustomerEntity.
 * It holds a discount kept as text, the voucher number, an availability flag, an expiry date and
 * the server's id.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.UUID;

@DatabaseTable(tableName = Voucher.TABLE_NAME)
public class Voucher extends BaseCustomerEntity {

    public static final String TABLE_NAME = "VOUCHER";

    public static final String DISCOUNT_COLUMN = "DISCOUNT";
    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";
    public static final String EXPIRATION_DATE_COLUMN = "EXPIRATION_DATE";
    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";


    @DatabaseField(columnName = DISCOUNT_COLUMN)
    public String discount;

    @DatabaseField(columnName = NUMBER_COLUMN)
    public String number;

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    @DatabaseField(columnName = EXPIRATION_DATE_COLUMN)
    public Date expirationDate;

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    public Voucher() {
    }

    /**
     * Copies id, customerType, serverEntityId, discount and number only. available is left false
     * and expirationDate null on the copy, whatever the source holds.
     */
    public Voucher(Voucher voucher) {
        this.id = voucher.id;
        this.customerType = voucher.customerType;
        this.serverEntityId = voucher.serverEntityId;
        this.discount = voucher.discount;
        this.number = voucher.number;
    }
}
