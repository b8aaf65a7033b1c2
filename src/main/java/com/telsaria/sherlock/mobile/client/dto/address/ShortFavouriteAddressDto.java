/*
 * Address subtype for a saved favourite, adding a favourite name and a customer type.
 */
package com.telsaria.sherlock.mobile.client.dto.address;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

public class ShortFavouriteAddressDto extends Address {

    public String favouriteName;

    public CustomerType customerType;

    public ShortFavouriteAddressDto() {

    }

    /**
     * Copies the location fields from the existing address but takes the note from the argument
     * instead of from that address; id, parentId, addressSearch and restrictions keep their
     * defaults. A null existingAddress throws a NullPointerException.
     */
    public ShortFavouriteAddressDto(CustomerType customerType, String name, String note, Address existingAddress) {
        this.customerType = customerType;
        this.favouriteName = name;
        this.addressId = existingAddress.addressId;
        this.caption = existingAddress.caption;
        this.source = existingAddress.source;
        this.latitude = existingAddress.latitude;
        this.longitude = existingAddress.longitude;
        this.data = existingAddress.data;
        this.note = note;
        this.fromLatitude = existingAddress.fromLatitude;
        this.fromLongitude = existingAddress.fromLongitude;
    }
}
