/*
 * Extends Address with favourite-only columns stored in FAVOURITE_ADDRESS: customer type, a global
 * flag, a display name and a last-used time. A static factory turns any Address into a favourite.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = FavouriteAddress.TABLE_NAME)
public class FavouriteAddress extends Address {

    public static final String TABLE_NAME = "FAVOURITE_ADDRESS";

    public static final String CUSTOMER_TYPE_COLUMN = "CUSTOMER_TYPE";
    public static final String GLOBAL_COLUMN = "GLOBAL";
    public static final String FAVOURITE_NAME_COLUMN = "FAVOURITE_NAME";
    public static final String LAST_USED_TS_COLUMN = "LAST_USED_TS";

    @DatabaseField(columnName = CUSTOMER_TYPE_COLUMN)
    public CustomerType customerType;

    /**
     * A primitive, unlike the enum and Date fields around it, so a new favourite starts as not
     * global.
     */
    @DatabaseField(columnName = GLOBAL_COLUMN)
    public boolean global;
    @DatabaseField(columnName = FAVOURITE_NAME_COLUMN)
    public String favouriteName;
    @DatabaseField(columnName = LAST_USED_TS_COLUMN)
    public Date lastUsedTs;

    public FavouriteAddress() {
    }

    // copies the address fields into a new favourite address
    public static FavouriteAddress createFavouriteAddress(Address orig) {
        // The copy keeps orig.id, so the favourite carries its source's identifier. customerType,
        // global, favouriteName and lastUsedTs stay at their defaults (null or false) for the
        // caller to fill, and Address fields not listed here are not copied.
        FavouriteAddress preorderAddress = new FavouriteAddress();
        preorderAddress.id = orig.id;
        preorderAddress.addressId = orig.addressId;
        preorderAddress.addressSearch = orig.addressSearch;
        preorderAddress.caption = orig.caption;
        preorderAddress.data = orig.data;
        preorderAddress.latitude = orig.latitude;
        preorderAddress.longitude = orig.longitude;
        preorderAddress.note = orig.note;
        preorderAddress.parentId = orig.parentId;
        preorderAddress.source = orig.source;
        preorderAddress.fromLatitude = orig.fromLatitude;
        preorderAddress.fromLongitude = orig.fromLongitude;
        return preorderAddress;
    }

}
