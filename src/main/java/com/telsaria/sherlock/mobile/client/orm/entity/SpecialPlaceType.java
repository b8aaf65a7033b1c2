/*
 * Maps a kind of special place as a row in SPECIAL_PLACE_TYPE that holds a display name and a
 * code, keyed through its UuidEntity base.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = SpecialPlaceType.TABLE_NAME)
public class SpecialPlaceType extends UuidEntity {
    public static final String TABLE_NAME = "SPECIAL_PLACE_TYPE";
    public static final String NAME_COLUMN = "NAME";
    public static final String CODE_COLUMN = "CODE";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = CODE_COLUMN)
    public String code;
}
