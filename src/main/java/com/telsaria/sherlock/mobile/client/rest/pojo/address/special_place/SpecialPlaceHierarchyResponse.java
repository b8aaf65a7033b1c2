/*
 * Extends the address hierarchy's addresses and deleted UUIDs with SpecialPlaceType entities and a
 * separate list of deleted type UUIDs.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place;

import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressHierarchyResponse;

import java.util.List;
import java.util.UUID;

public class SpecialPlaceHierarchyResponse extends AddressHierarchyResponse {
    public List<SpecialPlaceType> types;
    public List<UUID> deletedTypes;
}
