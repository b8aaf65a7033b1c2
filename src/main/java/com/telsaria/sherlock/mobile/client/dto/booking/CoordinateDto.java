/*
 * A plain holder for one map point, latitude and longitude in degrees, set directly or through the
 * constructor.
 */
package com.telsaria.sherlock.mobile.client.dto.booking;

/**
 * One point on the map, in degrees.
 */
public class CoordinateDto {

    public double latitude;
    public double longitude;

    public CoordinateDto() {
    }

    public CoordinateDto(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
