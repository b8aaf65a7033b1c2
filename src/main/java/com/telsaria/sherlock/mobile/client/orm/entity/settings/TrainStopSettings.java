/*
 * ORMLite entity of train-stop rules that extends BaseStopSettings with five columns named by the
 * public constants. SystemSettings links to it through a foreign id column.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = TrainStopSettings.TABLE_NAME)
public class TrainStopSettings extends BaseStopSettings{

    public static final String TABLE_NAME = "TRAIN_STOP_SETTINGS";
    public static final String TRAIN_NUMBER_REQUIRED_COLUMN = "TRAIN_NUMBER_REQUIRED";
    public static final String ARRIVAL_FROM_REQUIRED_COLUMN = "ARRIVAL_FROM_REQUIRED";
    public static final String TRAIN_STATIONS_USED_COLUMN = "TRAIN_STATIONS_USED";
    public static final String TRAIN_NUMBER_SHOW_FOR_PREBOOK_COLUMN = "TRAIN_NUMBER_SHOW_FOR_PREBOOK";
    public static final String TRAIN_NUMBER_REQUIRE_FOR_PREBOOK_COLUMN = "TRAIN_NUMBER_REQUIRE_FOR_PREBOOK";

    @DatabaseField(columnName = TRAIN_STATIONS_USED_COLUMN)
    public boolean trainStationsUsed;

    @DatabaseField(columnName = TRAIN_NUMBER_REQUIRED_COLUMN)
    public boolean trainNumberRequired;

    /**
     * The two prebook flags are boxed Boolean, so they can read back as null, unlike the primitive
     * flags, which are false on a new instance. Unboxing a null value throws NullPointerException.
     */
    @DatabaseField(columnName = TRAIN_NUMBER_SHOW_FOR_PREBOOK_COLUMN)
    public Boolean trainNumberShowForPrebook;

    @DatabaseField(columnName = TRAIN_NUMBER_REQUIRE_FOR_PREBOOK_COLUMN)
    public Boolean trainNumberRequireForPrebook;

    @DatabaseField(columnName = ARRIVAL_FROM_REQUIRED_COLUMN)
    public boolean arrivalFromRequired;
}
