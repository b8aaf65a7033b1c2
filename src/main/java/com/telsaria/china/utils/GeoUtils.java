/*
 * Thin wrappers over Location.distanceBetween for distance, radius tests and bearing between map
 * points.
 */
package com.telsaria.china.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances in metres and bearings in degrees on the WGS84 ellipsoid.
 */
public final class GeoUtils {

    public static double calculateDistance(LatLng from, LatLng to) {
        return calculateDistance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        // distanceBetween fills results[0] with the distance in metres; a one-element array is
        // enough for that.
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /**
     * True when the point lies within radius metres of the center.
     */
    public static boolean isInArea(LatLng point, LatLng center, int radius) {
        // Inclusive: a point exactly radius metres away counts as inside.
        return calculateDistance(point, center) <= radius;
    }

    /**
     * The initial bearing from one point to the other, clockwise from north in [0, 360). Equal
     * points have no direction and give 360.
     */
    public static float getBearing(LatLng from, LatLng to) {
        // Checked first so equal points return 360 instead of a bearing.
        if (from.equals(to)) return 360;
        // Two elements, so distanceBetween also fills results[1] with the initial bearing.
        float[] results = new float[2];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        // distanceBetween returns bearings from -180 to 180; example: -90, due west, becomes (-90
        // + 360) % 360 = 270.
        return (results[1] + 360) % 360;
    }
}
