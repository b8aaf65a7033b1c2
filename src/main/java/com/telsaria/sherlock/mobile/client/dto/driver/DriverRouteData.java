/*
 * A timed driver position with public coordinate fields, plus conversions to and from the Google
 * Maps LatLng type.
 */
package com.telsaria.sherlock.mobile.client.dto.driver;

import com.google.android.gms.maps.model.LatLng;

/**
 * A driver position at a moment; timestamp is in epoch milliseconds.
 */
public class DriverRouteData {

    public double latitude;
    public double longitude;
    public long timestamp;

    public DriverRouteData() {
    }

    public DriverRouteData(double latitude, double longitude, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    /**
     * Builds a new LatLng on every call from the current fields.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Copies both coordinates and leaves timestamp as it was.
     */
    public void setLatLng(LatLng latLng) {
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }
}
