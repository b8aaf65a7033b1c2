/*
 * Persists which airport-stop fields are shown or required. It adds airport columns to the
 * meeting-point and arrival-from columns inherited from BaseStopSettings, so one table holds both
 * sets. Some rules have a general required flag kept as a primitive boolean and a prebook-specific
 * pair kept as nullable Boolean.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = AirportStopSettings.TABLE_NAME)
public class AirportStopSettings extends BaseStopSettings {
    public static final String TABLE_NAME = "AIRPORT_STOP_SETTINGS";
    /**
     * Column names must stay distinct from the inherited BaseStopSettings names, because the
     * inherited fields are mapped into this same table.
     */
    public static final String FLIGHT_NUMBER_REQUIRE_FOR_PREBOOK_COLUMN = "FLIGHT_NUMBER_REQUIRE_FOR_PREBOOK";
    public static final String FLIGHT_NUMBER_SHOW_FOR_PREBOOK_COLUMN = "FLIGHT_NUMBER_SHOW_FOR_PREBOOK";
    public static final String FLIGHT_NUMBER_REQUIRED_COLUMN = "FLIGHT_NUMBER_REQUIRED";
    public static final String AIRPORTS_USED_COLUMN = "AIRPORTS_USED";
    public static final String TERMINAL_REQUIRED_COLUMN = "TERMINAL_REQUIRED";
    public static final String ARRIVAL_FROM_REQUIRED_COLUMN = "ARRIVAL_FROM_REQUIRED";
    public static final String AIRLINE_REQUIRED_COLUMN = "AIRLINE_REQUIRED";
    public static final String PICKUP_TIME_DELAY_REQUIRED_COLUMN = "PICKUP_TIME_DELAY_REQUIRED";
    public static final String AIRLINE_REQUIRE_FOR_PREBOOK_COLUMN = "AIRLINE_REQUIRE_FOR_PREBOOK";
    public static final String AIRLINE_SHOW_FOR_PREBOOK_COLUMN = "AIRLINE_SHOW_FOR_PREBOOK";
    public static final String PICKUP_TIME_DELAY_REQUIRE_FOR_PREBOOK_COLUMN = "PICKUP_TIME_DELAY_REQUIRE_FOR_PREBOOK";
    public static final String PICKUP_TIME_DELAY_SHOW_FOR_PREBOOK_COLUMN = "PICKUP_TIME_DELAY_SHOW_FOR_PREBOOK";

    /**
     * Boolean rather than boolean, so an unset prebook rule stays null and can be told apart from
     * an explicit false.
     */
    @DatabaseField(columnName = FLIGHT_NUMBER_REQUIRE_FOR_PREBOOK_COLUMN)
    public Boolean flightNumberRequireForPrebook;

    @DatabaseField(columnName = FLIGHT_NUMBER_SHOW_FOR_PREBOOK_COLUMN)
    public Boolean flightNumberShowForPrebook;

    /**
     * A primitive boolean, so a missing value reads as false. This differs from the nullable
     * prebook flags above.
     */
    @DatabaseField(columnName = FLIGHT_NUMBER_REQUIRED_COLUMN)
    public boolean flightNumberRequired;

    @DatabaseField(columnName = AIRPORTS_USED_COLUMN)
    public boolean airportsUsed;

    @DatabaseField(columnName = TERMINAL_REQUIRED_COLUMN)
    public boolean terminalRequired;

    /**
     * Separate from the inherited arrivalFromRequireForPrebook and arrivalFromShowForPrebook. This
     * flag is not limited to prebook.
     */
    @DatabaseField(columnName = ARRIVAL_FROM_REQUIRED_COLUMN)
    public boolean arrivalFromRequired;

    @DatabaseField(columnName = AIRLINE_REQUIRED_COLUMN)
    public boolean airlineRequired;

    @DatabaseField(columnName = AIRLINE_REQUIRE_FOR_PREBOOK_COLUMN)
    public Boolean airlineRequireForPrebook;

    @DatabaseField(columnName = AIRLINE_SHOW_FOR_PREBOOK_COLUMN)
    public Boolean airlineShowForPrebook;

    /**
     * Pairs with the nullable prebook flags below, in the same way flightNumberRequired pairs with
     * the flight-number prebook flags.
     */
    @DatabaseField(columnName = PICKUP_TIME_DELAY_REQUIRED_COLUMN)
    public boolean pickupTimeDelayRequired;

    @DatabaseField(columnName = PICKUP_TIME_DELAY_REQUIRE_FOR_PREBOOK_COLUMN)
    public Boolean pickupTimeDelayRequireForPrebook;

    @DatabaseField(columnName = PICKUP_TIME_DELAY_SHOW_FOR_PREBOOK_COLUMN)
    public Boolean pickupTimeDelayShowForPrebook;
}
