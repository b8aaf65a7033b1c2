/*
 * Stores an address the user has used in its own RECENT_ADDRESS table, reusing the
 * FavouriteAddress columns and adding three usage counters. createRecentAddress builds one from a
 * FavouriteAddress by copying its fields and starting every counter at zero.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = RecentAddress.TABLE_NAME)
public class RecentAddress extends FavouriteAddress {
    public static final String TABLE_NAME = "RECENT_ADDRESS";
    public static final String PICKUP_USAGE_COUNT_COLUMN = "PICKUP_USAGE_COUNT";
    public static final String DROP_USAGE_COUNT_COLUMN = "DROP_USAGE_COUNT";
    public static final String USAGE_COUNT_COLUMN = "USAGE_COUNT";

    /**
     * The counters are boxed Integers, so an instance made with the default constructor holds null
     * rather than zero until they are set.
     */
    @DatabaseField(columnName = USAGE_COUNT_COLUMN)
    public Integer usageCount;

    @DatabaseField(columnName = PICKUP_USAGE_COUNT_COLUMN)
    public Integer pickupUsageCount;

    @DatabaseField(columnName = DROP_USAGE_COUNT_COLUMN)
    public Integer dropUsageCount;

    /**
     * Builds a separate object by copying field by field. The argument must be non-null because
     * every line reads from it.
     */
    public static RecentAddress createRecentAddress(FavouriteAddress favouriteAddress){
        RecentAddress result = new RecentAddress();
        // The id is carried over unchanged, so the recent row and its source favourite share the
        // same id value in their two tables.
        result.id = favouriteAddress.id;
        result.addressId = favouriteAddress.addressId;
        result.addressSearch = favouriteAddress.addressSearch;
        result.caption = favouriteAddress.caption;
        result.data = favouriteAddress.data;
        result.latitude = favouriteAddress.latitude;
        result.longitude = favouriteAddress.longitude;
        result.note = favouriteAddress.note;
        result.parentId = favouriteAddress.parentId;
        result.source = favouriteAddress.source;
        result.customerType = favouriteAddress.customerType;
        result.lastUsedTs = favouriteAddress.lastUsedTs;
        result.global = favouriteAddress.global;
        result.favouriteName = favouriteAddress.favouriteName;
        result.restrictions = favouriteAddress.restrictions;
        // All three counters start at zero rather than null, so incrementing them after creation
        // does not unbox a null.
        result.usageCount = 0;
        result.pickupUsageCount = 0;
        result.dropUsageCount = 0;
        return result;
    }
}
