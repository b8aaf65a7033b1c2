/*
 * Customer address subtype for meeting points, with two availability flags that stay null until
 * set and a factory that builds one from a plain address.
 */
package com.telsaria.sherlock.mobile.client.dto.address;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;

public class MeetingPointAddressDto extends CustomerAddressDto {
    public Boolean isAvailableForRetail = null;
    public Boolean isAvailableForCorporate = null;

    /**
     * Copies thirteen Address fields one by one into a new instance; customerType and both
     * availability flags are left unset. A null address throws a NullPointerException on the first
     * field read.
     */
    public static MeetingPointAddressDto createMeetingPointAddress(Address address) {
        MeetingPointAddressDto meetingPointAddressDto = new MeetingPointAddressDto();
        meetingPointAddressDto.id = address.id;
        meetingPointAddressDto.addressId = address.addressId;
        meetingPointAddressDto.caption = address.caption;
        meetingPointAddressDto.latitude = address.latitude;
        meetingPointAddressDto.longitude = address.longitude;
        meetingPointAddressDto.source = address.source;
        meetingPointAddressDto.data = address.data;
        meetingPointAddressDto.parentId = address.parentId;
        meetingPointAddressDto.addressSearch = address.addressSearch;
        meetingPointAddressDto.note = address.note;
        meetingPointAddressDto.restrictions = address.restrictions;
        meetingPointAddressDto.fromLatitude = address.fromLatitude;
        meetingPointAddressDto.fromLongitude = address.fromLongitude;
        return meetingPointAddressDto;
    }
}
