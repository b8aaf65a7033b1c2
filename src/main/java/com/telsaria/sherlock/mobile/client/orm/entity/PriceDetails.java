/*
 * Maps one named line of a price breakdown, tagged with a PriceDetailType, with its amount held as
 * a PriceField referenced by id. Each row points to its owning Price through PRICE_ID, the column
 * the Price side reads to build its eager details list.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.dto.enums.PriceDetailType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PriceDetails.TABLE_NAME)
public class PriceDetails extends UuidEntity {

    public static final String TABLE_NAME = "PRICE_DETAILS";
    public static final String NAME_COLUMN = "NAME";
    public static final String AMOUNT_PRICE_FIELD_ID_COLUMN = "AMOUNT_PRICE_FIELD_ID";
    public static final String PRICE_DETAIL_TYPE_COLUMN = "PRICE_DETAIL_TYPE";
    public static final String PRICE_ID_COLUMN = "PRICE_ID";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @Cascade
    @DatabaseField(columnName = AMOUNT_PRICE_FIELD_ID_COLUMN, foreign = true)
    public PriceField amount;

    @DatabaseField(columnName = PRICE_DETAIL_TYPE_COLUMN)
    public PriceDetailType type;

    /**
     * This back-reference fills PRICE_ID. A detail saved without it set is not picked up by any
     * Price's details collection.
     */
    @DatabaseField(columnName = PRICE_ID_COLUMN, foreign = true)
    public Price price;

}
