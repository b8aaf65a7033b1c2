/*
 * Root settings entity that ties the airport, train and ship-terminal stop settings to one row
 * through foreign id columns. Many other client options sit alongside them as plain public fields.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = SystemSettings.TABLE_NAME)
public class SystemSettings extends UuidEntity {

    public static final String TABLE_NAME = "SYSTEM_SETTINGS";
    public static final String AIRPORT_STOP_SETTINGS_ID_COLUMN = "AIRPORT_STOP_SETTINGS_ID";
    public static final String TRAIN_STOP_SETTINGS_ID_COLUMN = "TRAIN_STOP_SETTINGS_ID";
    public static final String SHIP_TERMINAL_STOP_SETTINGS_ID_COLUMN = "SHIP_TERMINAL_STOP_SETTINGS_ID";

    public Integer addressPositionSearchDistance;

    public Boolean showPassengerLocationToDriver;

    public Integer passengerPositionRefreshIntervalSec;

    public Integer maxAsDirectedMinutes;

    public Integer addressLoadingLimit;

    public Integer maxPrebookingDays;

    /**
     * With foreign = true, ORMLite keeps only the referenced AirportStopSettings id in this
     * column. The train and ship-terminal references below are stored the same way.
     */
    @Cascade
    @DatabaseField(columnName = AIRPORT_STOP_SETTINGS_ID_COLUMN, foreign = true)
    public AirportStopSettings airportStopSettings;

    @Cascade
    @DatabaseField(columnName = TRAIN_STOP_SETTINGS_ID_COLUMN, foreign = true)
    public TrainStopSettings trainStopSettings;

    @Cascade
    @DatabaseField(columnName = SHIP_TERMINAL_STOP_SETTINGS_ID_COLUMN, foreign = true)
    public ShipTerminalStopSettings shipTerminalStopSettings;

    public String pricingPolicyURL;

    public String termsAndConditionUrl;

    public Integer carsOnMapRefreshPeriod;

    public Integer driverPositionRefreshPeriod;

    public Integer jobDetailsRefreshPeriod;

    public Boolean showDriverDetails;

    public Boolean displayCarsOnMap;

    public String customerServicePhone;

    public String supportEmail;

    public String privacyPolicyUrl;

    public String website;

    public Boolean inAppRating;

    public Boolean referralProgramEnabled;

    public Boolean showReferralCodeUsageCount;

    public Boolean showReferralCodeExpirationDate;

    public String timeZoneID;

    public Boolean enableW3W;

}
