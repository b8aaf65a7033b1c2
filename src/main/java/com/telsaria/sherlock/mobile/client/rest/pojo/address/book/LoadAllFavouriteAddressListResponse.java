/*
 * Holds one flat list of FavouriteAddress entities, unlike GetFavouriteAddressesResponse, which
 * splits global and own addresses.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadAllFavouriteAddressListResponse extends BaseResponse {
    public List<FavouriteAddress> addresses;
}
