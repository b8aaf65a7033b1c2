/*
 * Splits FavouriteAddress entities into two lists, global and own, added to the dated base
 * response; both lists start null.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address;

import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseDatedResponse;

import java.util.List;

public class GetFavouriteAddressesResponse extends BaseDatedResponse {
    public List<FavouriteAddress> globalAddresses;
    public List<FavouriteAddress> myAddresses;
}
