/*
 * Groups RecentAddress book entries and three CustomerAddressDto lists for ships, airports and
 * trains on the base response.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadAvailableAddressListResponse extends BaseResponse {
    public List<RecentAddress> book;
    public List<CustomerAddressDto> ships;
    public List<CustomerAddressDto> airports;
    public List<CustomerAddressDto> trains;
    /**
     * Defaults to -1 rather than the 0 Java gives an unassigned long.
     */
    public long createTs = -1l;
}
