/*
 * Maps one stop of a booking: an address, its order in the route, the operation done there, and
 * optional arrival, delivery and contact records referenced by id. Its coordinates resolve in
 * layers: first the stop's own override, then the address's from-coordinates, then the address's
 * plain coordinates. getStopPosition joins the two resolved values into a map LatLng.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = Stop.TABLE_NAME)
public class Stop extends UuidEntity {
    public static final String TABLE_NAME = "STOP";

    public static final String ADDRESS_ID_COLUMN = "ADDRESS_ID";
    public static final String BOOKING_DETAILS_ID_COLUMN = "BOOKING_DETAILS_ID";
    public static final String ARRIVAL_DETAILS_ID_COLUMN = "ARRIVAL_DETAILS_ID";
    public static final String DELIVERY_DETAILS_ID_COLUMN = "DELIVERY_DETAILS_ID";
    public static final String OPERATION_TYPE_COLUMN = "OPERATION_TYPE_COLUMN";
    public static final String ORDER_COLUMN = "ORDER";
    public static final String PAYMENT_ADDRESS_COLUMN = "PAYMENT_ADDRESS_COLUMN";
    public static final String NOTES_COLUMN = "NOTES";
    public static final String FROM_LATITUDE = "FROM_LATITUDE";
    public static final String FROM_LONGITUDE = "FROM_LONGITUDE";
    public static final String CONTACT_ID_COLUMN = "CONTACT_ID";

    @Cascade
    @DatabaseField(columnName = ADDRESS_ID_COLUMN, foreign = true)
    public Address address;

    @DatabaseField(columnName = BOOKING_DETAILS_ID_COLUMN, foreign = true)
    public BookingDetails bookingDetails;

    @Cascade
    @DatabaseField(columnName = ARRIVAL_DETAILS_ID_COLUMN, foreign = true)
    public ArrivalDetails arrivalDetails;

    @Cascade
    @DatabaseField(columnName = DELIVERY_DETAILS_ID_COLUMN, foreign = true)
    public DeliveryDetails deliveryDetails;

    @DatabaseField(columnName = OPERATION_TYPE_COLUMN)
    public StopOperationType operationType;

    /**
     * Boxed, so a stop may have no order at all. Nothing in this class sorts by it or checks it.
     */
    @DatabaseField(columnName = ORDER_COLUMN)
    public Integer order;

    @DatabaseField(columnName = PAYMENT_ADDRESS_COLUMN)
    public Boolean paymentAddress;

    @DatabaseField(columnName = NOTES_COLUMN)
    public String notes;

    /**
     * Optional per-stop override. When it is null, getStopLatitude falls back to the address.
     */
    @DatabaseField(columnName = FROM_LATITUDE)
    public Double fromLatitude;

    @DatabaseField(columnName = FROM_LONGITUDE)
    public Double fromLongitude;

    @Cascade
    @DatabaseField(columnName = CONTACT_ID_COLUMN, foreign = true)
    public Contact contact;

    public Stop() {
    }

    /**
     * Sets only the address. Order, operation type and the coordinate overrides stay null, so the
     * stop's position comes from the address.
     */
    public Stop(Address address) {
        this.address = address;
    }

    /**
     * Returns the first non-null of fromLatitude, address.fromLatitude and address.latitude. For
     * example, with the stop's value null, the address's from value null and address.latitude
     * 51.5, it returns 51.5. address must be set whenever fromLatitude is null, and the result is
     * still null if address.latitude is.
     */
    public Double getStopLatitude() {
        Double lat;
        if (fromLatitude == null) {
            if (address.fromLatitude != null) {
                lat = address.fromLatitude;
            } else {
                lat = address.latitude;
            }
        } else {
            lat = fromLatitude;
        }
        return lat;
    }

    /**
     * Runs the same lookup as latitude, but on its own. So the two halves of a position can come
     * from different levels, for example the stop's own longitude paired with the address's
     * latitude.
     */
    public Double getStopLongitude() {
        Double lon;
        if (fromLongitude == null) {
            if (address.fromLongitude != null) {
                lon = address.fromLongitude;
            } else {
                lon = address.longitude;
            }
        } else {
            lon = fromLongitude;
        }
        return lon;
    }

    /**
     * LatLng takes primitive doubles, so a null from either lookup throws NullPointerException
     * when it is unboxed.
     */
    public LatLng getStopPosition() {
        return new LatLng(getStopLatitude(), getStopLongitude());
    }
}
