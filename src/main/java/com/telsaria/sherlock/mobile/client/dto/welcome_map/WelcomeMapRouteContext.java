/*
 * Serializable set of routes for the welcome map, with canvas width and height and a maximum count
 * of active routes.
 */
package com.telsaria.sherlock.mobile.client.dto.welcome_map;

import java.io.Serializable;
import java.util.ArrayList;

public class WelcomeMapRouteContext implements Serializable {
    public ArrayList<Route> routes;

    public int canvasWidth;
    public int canvasHeight;
    public int maxActiveRoutes;
}
