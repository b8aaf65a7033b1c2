/*
 * Serializable route: an id and the list of coordinates along it.
 */
package com.telsaria.sherlock.mobile.client.dto.welcome_map;

import java.io.Serializable;
import java.util.ArrayList;

public class Route implements Serializable {
    public String routeId;
    public ArrayList<RouteCoordinate> coordinates;

}
