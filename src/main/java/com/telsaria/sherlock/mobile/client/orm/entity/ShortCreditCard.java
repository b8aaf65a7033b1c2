/*
 * Stores a card in the CREDIT_CARD table by its server id, number string and type, under a
 * customer type from BaseCustomerEntity. It can be built from raw values, from a CreditCardDto, or
 * copied from another instance.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = ShortCreditCard.TABLE_NAME)
public class ShortCreditCard extends BaseCustomerEntity {
    public static final String TABLE_NAME = "CREDIT_CARD";
    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String TYPE_COLUMN = "TYPE";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = NUMBER_COLUMN)
    public String number;

    @DatabaseField(columnName = TYPE_COLUMN)
    public String type;

    public ShortCreditCard() {
    }

    public ShortCreditCard(UUID serverEntityId, String number, String type) {
        this.serverEntityId = serverEntityId;
        this.number = number;
        this.type = type;
    }

    /**
     * Takes the DTO's id as serverEntityId and leaves the local id and customerType unset. A null
     * DTO throws NullPointerException.
     */
    public ShortCreditCard(CreditCardDto creditCardDto) {
        this.serverEntityId = creditCardDto.id;
        this.number = creditCardDto.number;
        this.type = creditCardDto.type;
    }

    /**
     * This is the only constructor that keeps the local id and customerType, so the copy has the
     * same id as its source.
     */
    public ShortCreditCard(ShortCreditCard shortCreditCard) {
        this.id = shortCreditCard.id;
        this.customerType = shortCreditCard.customerType;
        this.serverEntityId = shortCreditCard.serverEntityId;
        this.number = shortCreditCard.number;
        this.type = shortCreditCard.type;
    }
}
