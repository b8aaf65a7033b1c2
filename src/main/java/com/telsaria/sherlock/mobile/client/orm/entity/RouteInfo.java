/*
 * Holds a booking's route mode as three flags, plus a minute count for the as-directed mode. Each
 * mode setter turns one flag on and the other two off, so when only these methods change the flags
 * at most one mode is set. clearState turns all three off. isSpecialRoute and isSimpleRoute read
 * only the flags.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = RouteInfo.TABLE_NAME)
public class RouteInfo extends UuidEntity {

    public static final String TABLE_NAME = "ROUTE_INFO";

    public static final String WAIT_AND_RETURN_COLUMN = "WAIT_AND_RETURN";
    public static final String DESTINATION_UNKNOWN_COLUMN = "DESTINATION_UNKNOWN";
    public static final String AS_DIRECTED_COLUMN = "AS_DIRECTED";
    public static final String AS_DIRECTED_MINUTES_COLUMN = "AS_DIRECTED_MINUTES";

    @DatabaseField(columnName = WAIT_AND_RETURN_COLUMN)
    public boolean waitAndReturn;

    @DatabaseField(columnName = DESTINATION_UNKNOWN_COLUMN)
    public boolean destinationUnknown;

    @DatabaseField(columnName = AS_DIRECTED_COLUMN)
    public boolean asDirected;

    /**
     * Boxed, so it is null on a fresh instance until a mode setter or clearState writes it. Every
     * method here writes 0, except asDirected, which writes the given minutes.
     */
    @DatabaseField(columnName = AS_DIRECTED_MINUTES_COLUMN)
    public Integer asDirectedMinutes;

    public RouteInfo() {
    }

    public void waitAndReturn() {
        this.waitAndReturn = true;
        this.destinationUnknown = false;
        this.asDirected = false;
        this.asDirectedMinutes = 0;
    }

    public void destinationUnknown() {
        this.waitAndReturn = false;
        this.destinationUnknown = true;
        this.asDirected = false;
        this.asDirectedMinutes = 0;
    }

    /**
     * Stores minutes as given, with no check. The minimum from
     * RouteSettings.getMinAsDirectedMinutes is not applied here.
     */
    public void asDirected(int minutes) {
        this.waitAndReturn = false;
        this.destinationUnknown = false;
        this.asDirected = true;
        this.asDirectedMinutes = minutes;
    }

    public void clearState() {
        this.waitAndReturn = false;
        this.destinationUnknown = false;
        this.asDirected = false;
        this.asDirectedMinutes = 0;
    }

    /**
     * Decided by the three flags alone; asDirectedMinutes plays no part, so asDirected(0) still
     * counts as special.
     */
    public boolean isSpecialRoute() {
        return waitAndReturn || destinationUnknown || asDirected;
    }

    public boolean isSimpleRoute() {
        return !isSpecialRoute();
    }
}
