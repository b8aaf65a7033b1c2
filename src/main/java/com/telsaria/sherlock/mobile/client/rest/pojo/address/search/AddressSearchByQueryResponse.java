/*
 * Holds RecentAddress entities along with a search string, latitude and longitude, mirroring
 * fields of AddressSearchByQueryRequest.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.search;

import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class AddressSearchByQueryResponse extends BaseResponse {
    public List<RecentAddress> addresses;
    public String searchString;
    public double latitude;
    public double longitude;
}
