/*
 * Serializable route point with float dx and dy values, plus distance and duration.
 */
package com.telsaria.sherlock.mobile.client.dto.welcome_map;

import java.io.Serializable;

public class RouteCoordinate implements Serializable {
    public float dx;
    public float dy;
    public float distance;
    public float duration;
}
