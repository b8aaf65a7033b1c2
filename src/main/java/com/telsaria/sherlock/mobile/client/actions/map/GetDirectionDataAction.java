/*
 * Supplies map routes for a booking view and caches one RouteResponse per MapContext, so repeated
 * refreshes can reuse a route instead of calling the server. getRoute serves a cached route while
 * it is under a minute old and the booking's status, stops and last passed stop still match,
 * trimming it locally to the driver's position. Otherwise it drops the entry and builds a new
 * request from status and stops. requestRoute either fabricates a short two-point route or runs
 * GetMapRouteAction through the ActionExecutor, caching only successful results. getDriverDelay
 * builds on getRoute to scale durations to the remaining route.
 */
package com.telsaria.sherlock.mobile.client.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment.MapContext;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GetDirectionDataAction {

    /**
     * Lifetime in milliseconds, compared with TimeProvider time: a cached route older than 60000
     * ms, one minute, is requested again.
     */
    protected static final int ROUTE_RESPONSE_LIFETIME = 60000;

    /**
     * These three are filled in by MetaHelper.inject in the constructor and remain null if the
     * scope does not provide them.
     */
    protected RouteUtils routeUtils;
    protected TimeProvider timeProvider;
    protected ActionExecutor actionExecutor;

    /**
     * Both maps are keyed by MapContext equality and are only touched while mutex is held. Entries
     * are put and removed in pairs, so every cached route has a matching request time.
     */
    protected Map<MapContext, RouteResponse> storage = Maps.newHashMap();
    protected Map<MapContext, Long> requestsDates = Maps.newHashMap();
    protected final Object mutex = new Object();

    public GetDirectionDataAction() {
        MetaHelper.inject(this);
    }

    /**
     * The whole lookup, including any network call made by requestRoute, runs under mutex.
     * Concurrent callers therefore wait for each other rather than requesting at the same time.
     */
    public RouteResponse getRoute(MapContext mapContext) {
        synchronized (mutex) {
            BookingDetails bookingDetails = mapContext.bookingDetails;
            UUID lastPassedStopId = mapContext.lastPassedStopId;
            RouteResponse storageRoute = storage.get(mapContext);
            if (storageRoute == null) {
                return requestRoute(mapContext);
            } else {
                Long requestDate = requestsDates.get(mapContext);
                // Example: a route cached at 10000 ms and asked for at 75000 ms gives 65000 >
                // 60000, so the entry is dropped and requested again. A missing time is handled
                // the same way.
                if (requestDate == null || timeProvider.getTimeMillis() - requestDate > ROUTE_RESPONSE_LIFETIME) {
                    return requestRouteAndClean(mapContext);
                } else {
                    // storage.get matched by equality only. The loop fetches the stored key
                    // itself, whose recorded status, stops and last passed stop are what the
                    // current booking is compared against.
                    MapContext contextFromStorage = null;
                    for (MapContext storageMapContext : storage.keySet()) {
                        if (storageMapContext.equals(mapContext)) {
                            contextFromStorage = storageMapContext;
                            break;
                        }
                    }
                    // A change in any one of status, stops or last passed stop forces a fresh
                    // request. The short-circuit ors skip the later checks once one has fired.
                    boolean secondRequestNeeded = false;
                    secondRequestNeeded = secondRequestNeeded || contextFromStorage.isBookingStatusChanged(bookingDetails.status);
                    secondRequestNeeded = secondRequestNeeded || contextFromStorage.isStopsChanged(bookingDetails.getStops());
                    secondRequestNeeded = secondRequestNeeded || contextFromStorage.isLastPassedStopIdChanged(lastPassedStopId);
                    if (secondRequestNeeded) {
                        return requestRouteAndClean(mapContext);
                    } else {
                        return updateRouteLocally(mapContext, storageRoute);
                    }
                }
            }
        }
    }

    /**
     * Estimates the time still left on the current leg, only while the driver is on the way or the
     * passenger is on board. Other statuses give null, and a failed route lookup gives an empty
     * RouteResponse rather than null.
     */
    public RouteResponse getDriverDelay(MapContext mapContext) {
        BookingDetails bookingDetails = mapContext.bookingDetails;
        if (bookingDetails.status != BookingStatus.DRIVER_ON_WAY && bookingDetails.status != BookingStatus.PASSENGER_ON_BOARD) {
            return null;
        }
        RouteResponse airRouteResponse = getRoute(mapContext);
        if (airRouteResponse == null) {
            return new RouteResponse();
        }
        // Sums the straight segments of the route. After local trimming the route runs only from
        // the driver onwards, while the cached distance and durations still describe the full
        // route first requested.
        double summaryDistance = 0;
        CoordinateDto prevPoint = null;
        for (CoordinateDto point : airRouteResponse.route) {
            if (prevPoint != null) {
                summaryDistance += GeoUtils.calculateDistance(prevPoint.latitude, prevPoint.longitude, point.latitude, point.longitude);
            }
            prevPoint = point;
        }
        RouteResponse result = new RouteResponse();
        if (airRouteResponse.duration != null) {
            // Scales by the remaining share of distance: with distance 2000, duration 600 and 1000
            // left, this gives round(1000 / 2000 * 600) = 300.
            result.duration = Math.round(summaryDistance / airRouteResponse.distance * airRouteResponse.duration);
        }
        if (airRouteResponse.durationInTraffic != null) {
            result.durationInTraffic = Math.round(summaryDistance / airRouteResponse.distance * airRouteResponse.durationInTraffic);
        }
        result.route = airRouteResponse.route;
        // The distance reported is the summed remaining length, not the server's figure.
        result.distance = Math.round(summaryDistance);
        return result;
    }

    /**
     * Changes the cached response in place and marks it recalculatedLocally, even when the status
     * or missing driver coordinates leave the route untouched.
     */
    private RouteResponse updateRouteLocally(MapContext mapContext, RouteResponse storageRoute) {
        BookingDetails bookingDetails = mapContext.bookingDetails;
        storageRoute.recalculatedLocally = true;
        if ((bookingDetails.status == BookingStatus.DRIVER_ON_WAY || bookingDetails.status == BookingStatus.PASSENGER_ON_BOARD)) {
            if (bookingDetails.driver != null && bookingDetails.driver.latitude != null && bookingDetails.driver.longitude != null) {
                LatLng driverPosition = bookingDetails.driver.getPosition();
                // Lists.transform gives a lazy view, so points are converted only as
                // trimRouteFromPoint reads them.
                final List<LatLng> pointFromStorage = Lists.transform(storageRoute.route, new Function<CoordinateDto, LatLng>() {
                    @Override
                    public LatLng apply(CoordinateDto input) {
                        return new LatLng(input.latitude, input.longitude);
                    }
                });
                List<LatLng> lngList = routeUtils.trimRouteFromPoint(pointFromStorage, driverPosition);
                // When trimRouteFromPoint returns null, the cached route is not reused: the entry
                // is discarded and a new route is requested.
                if (lngList == null) {
                    return requestRouteAndClean(mapContext);
                }
                // The stored route becomes a lazy view over the trimmed list, so the next local
                // update trims this already trimmed route again.
                storageRoute.route = Lists.transform(lngList, new Function<LatLng, CoordinateDto>() {
                    @Override
                    public CoordinateDto apply(LatLng input) {
                        return new CoordinateDto(input.latitude, input.longitude);
                    }
                });
            }
        }
        return storageRoute;
    }

    private RouteResponse requestRouteAndClean(MapContext mapContext) {
        storage.remove(mapContext);
        requestsDates.remove(mapContext);
        return requestRoute(mapContext);
    }

    /**
     * With driver coordinates, DRIVER_ON_WAY routes from the driver to the first stop and
     * PASSENGER_ON_BOARD from the driver to the next stop. Without coordinates, or for any other
     * status, the switch below picks the points.
     */
    private RouteResponse requestRoute(MapContext mapContext) {
        BookingDetails bookingDetails = mapContext.bookingDetails;
        UUID lastPassedStopId = mapContext.lastPassedStopId;
        List<Stop> stops = bookingDetails.getStops();
        if (bookingDetails.driver != null && bookingDetails.driver.latitude != null && bookingDetails.driver.longitude != null) {
            if (bookingDetails.status == BookingStatus.DRIVER_ON_WAY) {
                Stop firstStop = stops.get(0);
                return requestRoute(mapContext, new LatLng[] {bookingDetails.driver.getPosition(), firstStop.getStopPosition()});
            } else if (bookingDetails.status == BookingStatus.PASSENGER_ON_BOARD) {
                RouteInfo routeInfo = bookingDetails.routeInfo;
                // no route without route info or with a single stop
                if (routeInfo == null
                        || routeInfo.destinationUnknown && stops.size() == 1
                        || routeInfo.asDirected && stops.size() == 1
                        || stops.size() == 1) {
                    // This null is not cached, so the next getRoute call finds no entry and comes
                    // back here.
                    return null;
                }
                return requestRoute(mapContext, Lists.newArrayList(bookingDetails.driver.getPosition(), getNextStop(stops, lastPassedStopId).getStopPosition()).toArray(new LatLng[0]));
            }
        }
        List<LatLng> points = Lists.newArrayList();
        // Without a driver position, the first two cases yield a single point. Any other status
        // routes through every stop that has a position, in list order.
        switch (bookingDetails.status) {
            case DRIVER_ON_WAY:
                points.add(stops.get(0).getStopPosition());
                break;
            case PASSENGER_ON_BOARD:
                points = Lists.newArrayList(getNextStop(stops, lastPassedStopId).getStopPosition());
                break;
            default:
                points = FluentIterable.from(stops).filter(new Predicate<Stop>() {
                    @Override
                    public boolean apply(Stop input) {
                        return input.getStopPosition() != null;
                    }
                }).transform(new Function<Stop, LatLng>() {
                    @Override
                    public LatLng apply(Stop input) {
                        return input.getStopPosition();
                    }
                }).toList();
        }
        return requestRoute(mapContext, points.toArray(new LatLng[0]));
    }

    /**
     * Picks the stop after the last passed one. Example with stops A, B, C: no id or an unknown id
     * gives B, A gives B, B gives C, and C, the final stop, gives C itself. A one-stop list gives
     * that stop.
     */
    private Stop getNextStop(List<Stop> stops, UUID lastPassedStopId) {
        Stop result = stops.size() == 1 ? stops.get(0) : stops.get(1);
        if (lastPassedStopId == null) {
            return result;
        }
        int lastPassedStopIndex = Iterables.indexOf(stops, new Predicate<Stop>() {
            @Override
            public boolean apply(Stop input) {
                return lastPassedStopId.equals(input.id);
            }
        });
        if (lastPassedStopIndex == -1) {
            return result;
        } else if (lastPassedStopIndex == stops.size() - 1) {
            return stops.get(lastPassedStopIndex);
        }
        return stops.get(lastPassedStopIndex + 1);
    }

    /**
     * Results are cached only on success. A failed call or a status other than OK returns null and
     * leaves no entry, so the next getRoute requests again.
     */
    private RouteResponse requestRoute(MapContext mapContext, LatLng[] points) {
        // Для двух точек можно сделать предподсчет расстояния
        // если расстояние меньше 8 метров, то можно не дергать rest
        if (points.length == 2) {
            double distance = GeoUtils.calculateDistance(points[0], points[1]);
            // The short-cut route is stored and timestamped like a server result, so it expires
            // and is compared on later calls the same way.
            if (distance < 8) {
                RouteResponse routeResponse = new RouteResponse();
                routeResponse.route = Lists.newArrayList(new CoordinateDto(points[0].latitude, points[0].longitude),
                        new CoordinateDto(points[1].latitude, points[1].longitude));
                routeResponse.duration = 0L;
                routeResponse.durationInTraffic = 0L;
                routeResponse.distance = Math.round(distance);
                storage.put(mapContext, routeResponse);
                requestsDates.put(mapContext, timeProvider.getTimeMillis());
                return routeResponse;
            }
        }
        // ActionExecutor returns the result directly, and this call is always reached from
        // getRoute while mutex is held.
        RestActionResult<RouteResponse> result = actionExecutor.execute(new GetMapRouteAction(points));
        if (result.isSuccessful() && result.value != null) {
            if (result.value.status == ResponseStatus.OK) {
                storage.put(mapContext, result.value);
                requestsDates.put(mapContext, timeProvider.getTimeMillis());
                return result.value;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
