/*
 * Holds the assigned driver's contact details, vehicle details and last known position in the
 * DRIVER table. The position is kept as two nullable Double columns, and the position accessors
 * convert it to and from a Google Maps LatLng. getVehicleName builds a display label from the
 * vehicle fields.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = Driver.TABLE_NAME)
public class Driver extends UuidEntity {

    public static final String TABLE_NAME = "DRIVER";

    public static final String NAME_COLUMN = "NAME";
    public static final String PHONE_COLUMN = "PHONE";
    public static final String CALLSIGN_COLUMN = "CALLSIGN";
    public static final String VEHICLE_COLOR_COLUMN = "VEHICLE_COLOR";
    public static final String VEHICLE_MANUFACTURER_COLUMN = "VEHICLE_MANUFACTURER";
    public static final String CAR_MODEL_COLUMN = "CAR_MODEL";
    public static final String CAR_REG_NUMBER_COLUMN = "CAR_REG_NUMBER";
    public static final String PHOTO_ID_COLUMN = "PHOTO_ID";
    public static final String LATITUDE_COLUMN = "LATITUDE";
    public static final String LONGITUDE_COLUMN = "LONGITUDE";

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = PHONE_COLUMN)
    public String phone;

    @DatabaseField(columnName = CALLSIGN_COLUMN)
    public String callsign;

    @DatabaseField(columnName = VEHICLE_COLOR_COLUMN)
    public String vehicleColor;

    @DatabaseField(columnName = VEHICLE_MANUFACTURER_COLUMN)
    public String vehicleManufacturer;

    @DatabaseField(columnName = CAR_MODEL_COLUMN)
    public String carModel;

    @DatabaseField(columnName = CAR_REG_NUMBER_COLUMN)
    public String carRegNumber;

    @DatabaseField(columnName = PHOTO_ID_COLUMN)
    public UUID photoId;

    /**
     * Boxed, so a driver with no known position stores null here; getPosition depends on that.
     */
    @DatabaseField(columnName = LATITUDE_COLUMN)
    public Double latitude;

    @DatabaseField(columnName = LONGITUDE_COLUMN)
    public Double longitude;

    /**
     * Joins color, manufacturer and model in that order and skips blank parts. Example: "Red",
     * "Ford" and a null model give "Red Ford " with a trailing space; if all three are blank the
     * result is "".
     */
    public String getVehicleName() {
        final StringBuilder builder = new StringBuilder();

        if (StringUtils.isNotBlank(vehicleColor)) {
            builder.append(vehicleColor).append(" ");
        }

        if (StringUtils.isNotBlank(vehicleManufacturer)) {
            builder.append(vehicleManufacturer).append(" ");
        }

        if (StringUtils.isNotBlank(carModel)) {
            builder.append(carModel);
        }

        return builder.toString();
    }

    /**
     * Expects a non-null position; a null argument throws NullPointerException on the first field
     * access.
     */
    public void setPosition(LatLng position) {
        this.latitude = position.latitude;
        this.longitude = position.longitude;
    }

    /**
     * Returns null unless both coordinates are set, so a half-filled position never becomes a
     * LatLng.
     */
    public LatLng getPosition() {
        if (this.latitude == null || this.longitude == null) {
            return null;
        }

        return new LatLng(this.latitude, this.longitude);
    }

}
