/*
 * ORMLite entity describing how one profile field behaves: four boolean switches and a text tag,
 * each stored in the column named by its public constant.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ProfileSettings.TABLE_NAME)
public class ProfileSettings extends UuidEntity {

    public static final String TABLE_NAME = "PROFILE_SETTINGS";
    public static final String USED_COLUMN = "USED";
    public static final String SHOW_OPTIONS_COLUMN = "SHOW_OPTIONS";
    public static final String MUST_BE_IN_LIST_COLUMN = "MUST_BE_IN_LIST";
    public static final String TAG_COLUMN = "TAG";
    public static final String POPULATE_BY_DEFAULT_COLUMN = "POPULATE_BY_DEFAULT";

    @DatabaseField(columnName = USED_COLUMN)
    public boolean used;

    @DatabaseField(columnName = SHOW_OPTIONS_COLUMN)
    public boolean showOptions;

    @DatabaseField(columnName = MUST_BE_IN_LIST_COLUMN)
    public boolean mustBeInList;

    /**
     * The only nullable field in this entity; the primitive boolean flags are false on a new
     * instance, while tag starts as null.
     */
    @DatabaseField(columnName = TAG_COLUMN)
    public String tag;

    @DatabaseField(columnName = POPULATE_BY_DEFAULT_COLUMN)
    public boolean populateByDefault;

}
