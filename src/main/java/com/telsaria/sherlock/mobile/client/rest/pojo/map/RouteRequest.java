/*
 * Holds only a list of coordinates in one public field.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.map;

import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;

import java.util.List;

public class RouteRequest {
    public List<CoordinateDto> points;
}
