/*
 * Request mapping each booking UUID to a CustomerType; it extends no base class, so it has no
 * inherited fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.Map;
import java.util.UUID;

public class HideBookingsRequest {

    public Map<UUID, CustomerType> bookingIds;

}
