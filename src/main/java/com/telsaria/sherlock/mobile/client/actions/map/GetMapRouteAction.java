/*
 * Asks the booking service to calculate a route through a sequence of points. The constructor
 * keeps the points, and execute converts each one, in order, into a CoordinateDto of a
 * RouteRequest sent to calculateRoute.
 */
package com.telsaria.sherlock.mobile.client.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetMapRouteAction extends ClientRestAction<RouteResponse> {

    private List<LatLng> points;

    /**
     * Arrays.asList wraps the caller's array without copying it, so later writes to that array
     * change the points that are sent.
     */
    public GetMapRouteAction(LatLng[] points) {
        this.points = Arrays.asList(points);
    }

    @Override
    protected RouteResponse execute(ClientRestManager rest) throws RestError {
        RouteRequest request = new RouteRequest();
        request.points = new ArrayList<>();
        for (LatLng point : points) {
            request.points.add(new CoordinateDto(point.latitude, point.longitude));
        }
        return rest.getService(BookingRestService.class).calculateRoute(request);
    }
}
