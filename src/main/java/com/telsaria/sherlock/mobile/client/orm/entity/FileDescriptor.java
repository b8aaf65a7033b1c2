/*
 * Describes a stored file in FILE_DESCRIPTOR: its name, hash, owning entity, display size, a
 * background flag and a link. The class has no behaviour of its own; other code reads and writes
 * the public fields.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = FileDescriptor.TABLE_NAME)
public class FileDescriptor extends UuidEntity {

    public static final String TABLE_NAME = "FILE_DESCRIPTOR";

    public static final String FILE_NAME_COLUMN = "FILE_NAME";
    public static final String HASH_CODE_COLUMN = "HASH_CODE";
    public static final String ENTITY_ID_COLUMN = "ENTITY_ID";
    public static final String RESOURCE_NAME_COLUMN = "RESOURCE_NAME";
    public static final String RESOURCE_WIDTH_COLUMN = "RESOURCE_WIDTH";
    public static final String RESOURCE_HEIGHT_COLUMN = "RESOURCE_HEIGHT";
    public static final String SHOW_CUSTOM_BACKGROUND_COLUMN = "SHOW_CUSTOM_BACKGROUND";
    public static final String LINK_COLUMN = "LINK";

    @DatabaseField(columnName = FILE_NAME_COLUMN)
    public String fileName;

    @DatabaseField(columnName = HASH_CODE_COLUMN)
    public String hash;

    /**
     * Declared not null, so every descriptor needs the id of its owning entity before it is
     * written; this column ties the file to that entity.
     */
    @DatabaseField(columnName = ENTITY_ID_COLUMN, canBeNull = false)
    public UUID entityId;

    @DatabaseField(columnName = RESOURCE_NAME_COLUMN)
    public String resourceName;

    /**
     * Width and height are boxed so an unknown size stays null rather than 0.
     */
    @DatabaseField(columnName = RESOURCE_WIDTH_COLUMN)
    public Integer resourceWidth;

    @DatabaseField(columnName = RESOURCE_HEIGHT_COLUMN)
    public Integer resourceHeight;

    /**
     * Boxed, so null stays distinct from an explicit false.
     */
    @DatabaseField(columnName = SHOW_CUSTOM_BACKGROUND_COLUMN)
    public Boolean showCustomBackground;

    @DatabaseField(columnName = LINK_COLUMN)
    public String link;

}
