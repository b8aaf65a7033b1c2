/*
 * Stores a customer's loyalty card in LOYALTY_CARD: server id, discount, number, name, and flags
 * for availability and for being the default card. A copy constructor duplicates the id,
 * customerType and every field declared here.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = LoyaltyCard.TABLE_NAME)
public class LoyaltyCard extends BaseCustomerEntity {

    public static final String TABLE_NAME = "LOYALTY_CARD";

    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String DISCOUNT_COLUMN = "DISCOUNT";
    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String NAME_COLUMN = "NAME";
    public static final String DEFAULT_CARD_COLUMN = "DEFAULT_CARD";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    /**
     * Stored as a String, so the discount is not parsed or checked here.
     */
    @DatabaseField(columnName = DISCOUNT_COLUMN)
    public String discount;

    @DatabaseField(columnName = NUMBER_COLUMN)
    public String number;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = DEFAULT_CARD_COLUMN)
    public boolean defaultCard;

    public LoyaltyCard() {
    }

    /**
     * Copies field by field, including id, so the copy carries the same identifier as the
     * original. The UUID references are shared rather than duplicated.
     */
    public LoyaltyCard(LoyaltyCard another) {
        this.id = another.id;
        this.customerType = another.customerType;
        this.serverEntityId = another.serverEntityId;
        this.discount = another.discount;
        this.number = another.number;
        this.name = another.name;
        this.defaultCard = another.defaultCard;
        this.available = another.available;
    }

}
