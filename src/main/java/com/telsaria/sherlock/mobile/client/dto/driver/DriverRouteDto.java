/*
 * Pairs a driver id with a list of DriverRouteData entries; this class is not Serializable.
 */
package com.telsaria.sherlock.mobile.client.dto.driver;

import java.util.List;
import java.util.UUID;

public class DriverRouteDto {

    public UUID driverId;
    public List<DriverRouteData> routeData;
}
