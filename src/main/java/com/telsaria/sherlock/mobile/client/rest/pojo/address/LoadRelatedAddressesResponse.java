/*
 * Adds a parent Address and a terminal UUID to the address list inherited from
 * AddressSearchResponse.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;

import java.util.UUID;

public class LoadRelatedAddressesResponse extends AddressSearchResponse {
    public Address parentAddress;
    public UUID terminalId;
}
