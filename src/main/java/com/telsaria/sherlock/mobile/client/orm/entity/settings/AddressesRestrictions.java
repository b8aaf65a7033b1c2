/*
 * Holds persisted flags that mark which kinds of address are restricted: pickup, drop-off and
 * intermediate stops. isRestricted picks the flag that matches a search type, and falls back to
 * anyRestrictions for any other type.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = AddressesRestrictions.TABLE_NAME)
public class AddressesRestrictions extends UuidEntity {
    public static final String TABLE_NAME = "ADDRESSES_RESTRICTIONS";
    public static final String PICKUP_RESTRICTED_COLUMN = "PICKUP_RESTRICTED";
    public static final String DROP_RESTRICTED_COLUMN = "DROP_RESTRICTED";
    public static final String INTERMEDIATE_RESTRICTED_COLUMN = "INTERMEDIATE_RESTRICTED";


    /**
     * All three flags start false, so a new instance restricts nothing until the stored values are
     * loaded.
     */
    @DatabaseField(columnName = PICKUP_RESTRICTED_COLUMN)
    public boolean pickupRestricted = false;

    @DatabaseField(columnName = DROP_RESTRICTED_COLUMN)
    public boolean dropRestricted = false;

    @DatabaseField(columnName = INTERMEDIATE_RESTRICTED_COLUMN)
    public boolean intermediateRestricted = false;

    /**
     * True as soon as at least one of the three flags is set.
     */
    public boolean anyRestrictions() {
        return pickupRestricted || dropRestricted || intermediateRestricted;
    }

    /**
     * A null addressSearchType throws NullPointerException from the switch. Any type other than
     * the three named ones hits default, so it counts as restricted if any flag is set.
     */
    public boolean isRestricted(AddressSearchType addressSearchType) {
        switch (addressSearchType){
            case PICKUP : {
                return pickupRestricted;
            }
            case DROPOFF : {
                return dropRestricted;
            }
            case INTERMEDIATE : {
                return intermediateRestricted;
            }
            default : {
                return anyRestrictions();
            }
        }
    }
}
