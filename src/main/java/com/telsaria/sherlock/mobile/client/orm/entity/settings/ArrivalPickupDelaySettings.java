/*
 * Stores two optional pickup delays, one for airport arrivals and one for train arrivals. It is
 * referenced from BookingSettings through a cascaded foreign column.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ArrivalPickupDelaySettings.TABLE_NAME)
public class ArrivalPickupDelaySettings extends UuidEntity {
    public static final String TABLE_NAME = "ARRIVAL_PICKUP_DELAY_SETTINGS";
    public static final String AIRPORT_PICKUP_TIME_DELAY_COLUMN = "AIRPORT_PICKUP_TIME_DELAY";
    public static final String TRAIN_PICKUP_TIME_DELAY_COLUMN = "TRAIN_PICKUP_TIME_DELAY";

    /**
     * Integer rather than int, so a delay that was never set stays null instead of becoming 0.
     */
    @DatabaseField(columnName = AIRPORT_PICKUP_TIME_DELAY_COLUMN)
    public Integer airportPickupTimeDelay;

    @DatabaseField(columnName = TRAIN_PICKUP_TIME_DELAY_COLUMN)
    public Integer trainPickupTimeDelay;
}
