/*
 * Stores a linked PayPal account in PAY_PAL_ACCOUNT, with a copy constructor and equality based on
 * the email address alone.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = PayPalAccount.TABLE_NAME)
public class PayPalAccount extends BaseCustomerEntity {

    public static final String TABLE_NAME = "PAY_PAL_ACCOUNT";

    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String NAME_COLUMN = "NAME";
    public static final String EMAIL_COLUMN = "EMAIL";
    public static final String BUSINESS_COLUMN = "BUSINESS";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = EMAIL_COLUMN)
    public String email;

    @DatabaseField(columnName = BUSINESS_COLUMN)
    public boolean business;

    public PayPalAccount() {
    }

    /**
     * Copies id, customerType, server id, name, email and business. The available field is not
     * copied, so the copy starts with available set to false.
     */
    public PayPalAccount(PayPalAccount another) {
        super();
        this.id = another.id;
        this.customerType = another.customerType;
        this.serverEntityId = another.serverEntityId;
        this.name = another.name;
        this.email = another.email;
        this.business = another.business;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        // Only email decides equality: two accounts with the same email match even if their ids or
        // names differ. The class check above stops instances of other classes from matching.
        return this.email.equals(((PayPalAccount) o).email);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, and uses 0 for a null email.
        return email == null ? 0 : email.hashCode();
    }

}
