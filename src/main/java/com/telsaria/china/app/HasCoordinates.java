/*
 * Lets a type expose its position as a map LatLng.
 */
package com.telsaria.china.app;

import com.google.android.gms.maps.model.LatLng;

public interface HasCoordinates {
    LatLng getLatLng();
}
