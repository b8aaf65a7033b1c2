/*
 * Holds Address entities plus a list of deleted UUIDs, adding both to the dated base response
 * fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address;

import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseDatedResponse;

import java.util.List;
import java.util.UUID;

public class AddressHierarchyResponse extends BaseDatedResponse {
    public List<Address> addresses;
    public List<UUID> deleted;
}
