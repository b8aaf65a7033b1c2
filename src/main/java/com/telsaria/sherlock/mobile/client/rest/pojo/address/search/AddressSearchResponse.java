/*
 * Holds a list of Address entities; LoadRelatedAddressesResponse extends it with a parent and
 * terminal.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.search;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class AddressSearchResponse extends BaseResponse {
    public List<Address> addresses;
}
