/*
 * Carries a service id, a list of driver UUIDs and two corner coordinates in public fields, with
 * no superclass.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.map;

import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;

import java.util.List;
import java.util.UUID;

public class DriverMapRequest {
    public UUID serviceId;
    public List<UUID> usedDrivers;
    public CoordinateDto topLeft;
    public CoordinateDto bottomRight;
}
