/*
 * Holds the latest location and the boot-clock moment it was stored, so readers can tell its age;
 * only same-package code can set it.
 */
package com.telsaria.china.gps;

import android.location.Location;
import android.os.SystemClock;

public class CurrentPositionProvider {

    /**
     * Текущая позиция
     */
    protected Location location;

    /**
     * Время, когда пришло время местоположения
     */
    private long lastLocationElapsedRealtime = 0;

    public Location getLocation() {
        return location;
    }

    void setLocation(Location location) {
        // Uses the monotonic boot clock, so wall-clock changes don't skew the location's age.
        this.lastLocationElapsedRealtime = SystemClock.elapsedRealtime();
        this.location = location;
    }

    public long getLastLocationElapsedRealtime() {
        return lastLocationElapsedRealtime;
    }
}
