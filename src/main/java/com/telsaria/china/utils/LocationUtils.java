/*
 * Holds whether GPS can currently give a fix, set from outside and logged when it flips.
 */
package com.telsaria.china.utils;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

/**
 * App-wide location state; PositionService reports here whether a location fix can be had.
 */
public class LocationUtils {

    protected Logger logger;

    /**
     * volatile so a value set on one thread is seen by readers on others.
     */
    protected volatile boolean gpsAvailable;

    public LocationUtils() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    public void setIsGpsAvailable(boolean gpsAvailable) {
        // Logs only on a real change, so repeated reports of the same state stay quiet.
        if (this.gpsAvailable != gpsAvailable) {
            logger.d("gps available: %b", gpsAvailable);
        }
        this.gpsAvailable = gpsAvailable;
    }
}
