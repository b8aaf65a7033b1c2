/*
 * Maps one row of CAPACITY_REQUIREMENTS_SETTINGS, holding capacity unit figures for passengers and
 * bags, plus four switches named for airports, trains, ships and large bags in the interior.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = CapacityRequirementsSettings.TABLE_NAME)
public class CapacityRequirementsSettings extends UuidEntity {
    public static final String TABLE_NAME = "CAPACITY_REQUIREMENTS_SETTINGS";
    public static final String PASSENGER_CAPACITY_UNITS_COLUMN = "PASSENGER_CAPACITY_UNITS";
    public static final String BAGS_CAPACITY_UNITS_COLUMN = "BAGS_CAPACITY_UNITS";
    public static final String SMALL_BAG_CAPACITY_UNITS_COLUMN = "SMALL_BAG_CAPACITY_UNITS";
    public static final String BIG_BAG_CAPACITY_UNITS_COLUMN = "BIG_BAG_CAPACITY_UNITS";
    public static final String REQUIRED_FOR_AIRPORTS_COLUMN = "REQUIRED_FOR_AIRPORTS";
    public static final String REQUIRED_FOR_TRAINS_COLUMN = "REQUIRED_FOR_TRAINS";
    public static final String REQUIRED_FOR_SHIPS_COLUMN = "REQUIRED_FOR_SHIPS";
    public static final String ALLOW_LARGE_BAGS_IN_INTERIOR_COLUMN = "ALLOW_LARGE_BAGS_IN_INTERIOR";

    /**
     * The unit values are boxed, so a missing value stays null; bagsCapacityUnits is a whole
     * number, while the passenger and per-bag values are Double.
     */
    @DatabaseField(columnName = PASSENGER_CAPACITY_UNITS_COLUMN) public Double passengerCapacityUnits;
    @DatabaseField(columnName = BAGS_CAPACITY_UNITS_COLUMN) public Integer bagsCapacityUnits;
    @DatabaseField(columnName = SMALL_BAG_CAPACITY_UNITS_COLUMN) public Double smallBagCapacityUnits;
    @DatabaseField(columnName = BIG_BAG_CAPACITY_UNITS_COLUMN) public Double bigBagCapacityUnits;
    /**
     * The four switches are primitive boolean, so they start false on a new object and cannot hold
     * null, unlike the unit fields above.
     */
    @DatabaseField(columnName = REQUIRED_FOR_AIRPORTS_COLUMN) public boolean requiredForAirports;
    @DatabaseField(columnName = REQUIRED_FOR_TRAINS_COLUMN) public boolean requiredForTrains;
    @DatabaseField(columnName = REQUIRED_FOR_SHIPS_COLUMN) public boolean requiredForShips;
    @DatabaseField(columnName = ALLOW_LARGE_BAGS_IN_INTERIOR_COLUMN) public boolean allowLargeBagsInInterior;
}
