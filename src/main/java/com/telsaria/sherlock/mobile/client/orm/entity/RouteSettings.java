/*
 * Records which special route modes are offered (wait and return, destination unknown, as
 * directed) and the smallest as-directed time allowed. These are the same modes RouteInfo can set.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.app.C;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = RouteSettings.TABLE_NAME)
public class RouteSettings extends UuidEntity {

    public static final String TABLE_NAME = "ROUTE_SETTINGS";

    public static final String WAIT_AND_RETURN_AVAILABLE_COLUMN = "WAIT_AND_RETURN_AVAILABLE";
    public static final String DESTINATION_UNKNOWN_AVAILABLE_COLUMN = "DESTINATION_UNKNOWN_AVAILABLE";
    public static final String AS_DIRECTED_AVAILABLE_COLUMN = "AS_DIRECTED_AVAILABLE";
    public static final String MIN_AS_DIRECTED_MINUTES_COLUMN = "MIN_AS_DIRECTED_MINUTES";

    @DatabaseField(columnName = WAIT_AND_RETURN_AVAILABLE_COLUMN)
    public boolean waitAndReturnAvailable;

    @DatabaseField(columnName = DESTINATION_UNKNOWN_AVAILABLE_COLUMN)
    public boolean destinationUnknownAvailable;

    @DatabaseField(columnName = AS_DIRECTED_AVAILABLE_COLUMN)
    public boolean asDirectedAvailable;

    @DatabaseField(columnName = MIN_AS_DIRECTED_MINUTES_COLUMN)
    public Integer minAsDirectedMinutes;

    public RouteSettings() {
    }

    /**
     * Returns the stored minimum only when it is non-null and positive, otherwise
     * C.MIN_AS_DIRECTED_MINUTES. For example, a stored 45 gives 45, while null, 0 or -5 all give
     * the constant. Code that reads the field directly gets no such fallback.
     */
    public Integer getMinAsDirectedMinutes() {
        if (minAsDirectedMinutes != null && minAsDirectedMinutes > 0) {
            return this.minAsDirectedMinutes;
        } else {
            return C.MIN_AS_DIRECTED_MINUTES;
        }
    }
}
