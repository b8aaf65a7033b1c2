/*
 * Builds driving routes and relates a position to an existing route. getRoute asks for one route
 * piece per consecutive pair of points on a background AsyncTask, joins the pieces and hands them
 * to a callback on the UI thread. trimRouteFromPoint cuts a route at the given position:
 * findStartIndexOfNearestRouteIntervalFromPoint picks the nearest segment using the shared
 * confidence radius and getDistanceFromRefPointToRoute. getRefPointProjectionOnRoute then supplies
 * the point where the cut route starts. The constructor must run injection first, because it reads
 * the radius from the injected resources.
 */
package com.telsaria.china.utils;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.telsaria.china.R;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.map.ChinaMapFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RouteUtils {
    // Weisbin`s algorithm constant.
    protected static double CONFIDENCE_R = 75;

    public static final double GPS_PRECISION = 8;

    protected MetaFactory meta;
    protected ActionExecutor executor;
    protected Resources resources;

    public RouteUtils() {
        // Injection fills meta, executor and resources, and resources must be set before the next
        // line reads the radius.
        MetaHelper.inject(this);
        CONFIDENCE_R = Double.parseDouble(resources.getString(R.string.route_position_confidence_r));
    }

    public void getRoute(LatLng[] points, final ChinaMapFragment.GetRouteCallback callback) {
        // With zero or one point the callback has already been called synchronously, so no
        // background task starts.
        if (checkRouteRequestArguments(points, callback)) return;

        new AsyncTask<LatLng, LatLng[], List<LatLng>>() {
            @Override
            protected List<LatLng> doInBackground(LatLng... params) {
                List<LatLng> result = new ArrayList<>();
                // Each iteration routes from params[i] to params[i + 1], so n points make n - 1
                // requests in order. The first failed request ends the loop and only the pieces
                // collected so far are returned.
                for (int i = 0; i < params.length - 1; i++) {
                    LatLng start = params[i];
                    LatLng stop = params[i + 1];

                    RestActionResult partResult = executor.execute(meta.getMapRouteAction(start, stop));
                    if (partResult.isSuccessful()) {
                        result.addAll((Collection) partResult.value);
                    } else {
                        // Проблема с маршрутом, возвращаем то что уже насобирали.
                        return result;
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<LatLng> result) {
                // onPostExecute runs on the main thread, so the callback receives the joined list
                // there.
                callback.callback(result);
            }
        }.execute(points);

    }

    protected boolean checkRouteRequestArguments(LatLng[] points, ChinaMapFragment.GetRouteCallback callback) {
        Objects.requireNonNull(callback, "callback");
        Objects.requireNonNull(points, "points"); // Мы не справимся со стартов нулл
        if (points.length == 0) { // nothing to do here
            callback.callback(Collections.<LatLng>emptyList());
            return true;
        } else if (points.length == 1) { // ouch, nowhere to go
            callback.callback(Arrays.asList(points));
            return true;
        } else {
            return false; // that`s ok;
        }
    }

    /**
     * Clamped projection in raw degree space: c is the position along AB, so c below 0 snaps to A
     * and above 1 snaps to B. A equal to B has no direction, so A is returned.
     */
    public LatLng getRefPointProjectionOnRoute(LatLng routePointA, LatLng routePointB, LatLng refPoint) {
        LatLng routeAB = new LatLng(routePointB.latitude - routePointA.latitude,
                routePointB.longitude - routePointA.longitude);
        LatLng routeAPoint = new LatLng(refPoint.latitude - routePointA.latitude,
                refPoint.longitude - routePointA.longitude);

        double scalar = routeAB.latitude * routeAPoint.latitude +
                routeAB.longitude * routeAPoint.longitude;
        double length = routeAB.latitude * routeAB.latitude + routeAB.longitude * routeAB.longitude;
        if (length == 0) return routePointA;
        // Latitude and longitude are treated as plane coordinates. For A(0,0), B(0,2) and
        // ref(1,1): AB is (0,2), AP is (1,1), the scalar product is 2 and the squared length is 4,
        // so c is 0.5 and the projection is (0,1).
        double c = scalar / length;

        if (c < 0) {
            return routePointA;
        } else if (c > 1) {
            return routePointB;
        } else {
            double projectionLat = routePointA.latitude + c * routeAB.latitude;
            double projectionLon = routePointA.longitude + c * routeAB.longitude;
            return new LatLng(projectionLat, projectionLon);
        }
    }

    public List<LatLng> trimRouteFromPoint(List<LatLng> route, LatLng point) {
        // For a single-point route the whole route is returned when the point lies within
        // GPS_PRECISION of it, otherwise null. An empty route reaches the segment search, gets -1
        // and also returns null.
        if (route.size() == 1) {
            LatLng onlyPoint = route.get(0);
            if (GeoUtils.calculateDistance(onlyPoint, point) < GPS_PRECISION) return route;
            else return null;
        }

        // Алгоритм поиска ближайшего отрезка маршрута основывается на определении условной зоны действий водителя(R)
        // и определении для каждого отрезка его ближайшей точки до водителя, если она в зоне R,
        // и самой ближней В Зоне R.
        // Если для какого то отрезка все точки вне зоны R, берем за самую ближнюю самую первую точку в зоне что попадется
        // или уже дистанцию после покидания зоны что`бы выйти из цикла без выявления последующих.
        // Исходя из этого находим ближайший отрезок.
        int minIndex = findStartIndexOfNearestRouteIntervalFromPoint(route, point);
        if (minIndex == -1)
            return null;

        //  Уточняем ближнюю, ведь путь могут пересекаться, для проверки используем проекцию точки
        LatLng stopSegment = route.get(minIndex + 1);
        LatLng projection = getRefPointProjectionOnRoute(route.get(minIndex), stopSegment, point);
        // A projection equal to the segment end means the point is at or past B, so the index
        // advances and B is not added twice. For route P0..P3 with minIndex 1, an inner projection
        // gives [proj, P2, P3], while a projection equal to P2 gives [P2, P3].
        boolean isSwitchToNextSegmetnt = projection.equals(stopSegment);
        minIndex = isSwitchToNextSegmetnt ? minIndex + 1 : minIndex;
        List<LatLng> trimmedRoute = Lists.newArrayList();
        trimmedRoute.add(projection); // добавляем проекцию точки на маршрут
        for (int i = minIndex + 1; i < route.size(); i++) {
            trimmedRoute.add(route.get(i));
        }
        return trimmedRoute;
    }

    /*
    * Алгоритм Вейсбина
    */
    public int findStartIndexOfNearestRouteIntervalFromPoint(List<LatLng> route, LatLng point) {
        if (route.size() == 1) return -1;
        int minIndex = -1;
        double minS = Double.MAX_VALUE;


        // Segments are scanned in route order. Until one lies within CONFIDENCE_R, only that test
        // applies. After that, each later segment must be strictly closer or the scan stops. With
        // R 75 and distances 120, 60, 40, 50, segment 0 is skipped, 1 and 2 are taken and 3 stops
        // the scan, so the result is 2. The result is -1 when no segment lies within R.
        for (int i = 1; i < route.size(); i++) {
            LatLng routePointA = route.get(i - 1);
            LatLng routePointB = route.get(i);

            double distance = getDistanceFromRefPointToRoute(routePointA, routePointB, point);

            if (minIndex != -1) {
                if (distance < minS) {
                    minS = distance;
                    minIndex = i - 1;
                } else {
                    break;
                }
            }

            if (distance <= CONFIDENCE_R) {
                minS = distance;
                minIndex = i - 1;
            }
        }
        return minIndex;
    }

    /*
    * Высота в треугольнике
    */
    public double getDistanceFromRefPointToRoute(LatLng routePointA, LatLng routePointB, LatLng refPoint) {
        double d1 = GeoUtils.calculateDistance(routePointA, refPoint);
        double d2 = GeoUtils.calculateDistance(refPoint, routePointB);
        double d3 = GeoUtils.calculateDistance(routePointB, routePointA);
        double distance;
        // The triangle height is used only when the foot of the perpendicular falls on the
        // segment; otherwise the nearer endpoint distance is used.
        if (!routePointA.equals(routePointB) && checkPerpendicularIntersectWithSegment(routePointA, routePointB, refPoint)) {
            LatLng ab = new LatLng(routePointB.latitude - routePointA.latitude, routePointB.longitude - routePointA.longitude);
            LatLng ac = new LatLng(refPoint.latitude - routePointA.latitude, refPoint.longitude - routePointA.longitude);
            double pseudoScalarProduct = pseudoScalarProduct(ab, ac);
            // A zero cross product means the reference point lies on the line through A and B, so
            // the distance is 0.
            if (pseudoScalarProduct == 0) {// paralel
                distance = 0;
            } else {
                double p = (d1 + d2 + d3) * 0.5;
                double s = Math.sqrt(p * (p - d1) * (p - d2) * (p - d3));
                // Heron's formula gives the triangle's area, and the height over side d3 is 2s /
                // d3. For sides 3, 4 and 5: p is 6, s is sqrt(6 * 3 * 2 * 1), which is 6, and the
                // height is 2.4.
                distance = 2 * s / d3;
            }
        } else {
            distance = Math.min(d1, d2);
        }
        return distance;
    }

    private double scalarProduct(LatLng vector1, LatLng vector2) {
        return vector1.latitude * vector2.latitude + vector1.longitude * vector2.longitude;
    }

    private double pseudoScalarProduct(LatLng vector1, LatLng vector2) {
        return vector1.latitude * vector2.longitude - vector1.longitude * vector2.latitude;
    }

    private boolean checkPerpendicularIntersectWithSegment(LatLng segmentPointA, LatLng segmentPointB, LatLng order) {
        LatLng ab = new LatLng(segmentPointB.latitude - segmentPointA.latitude, segmentPointB.longitude - segmentPointA.longitude);
        LatLng ac = new LatLng(order.latitude - segmentPointA.latitude, order.longitude - segmentPointA.longitude);
        LatLng ba = new LatLng(segmentPointA.latitude - segmentPointB.latitude, segmentPointA.longitude - segmentPointB.longitude);
        LatLng bc = new LatLng(order.latitude - segmentPointB.latitude, order.longitude - segmentPointB.longitude);
        // The angles at both A and B being non-obtuse places the perpendicular foot within the
        // segment, endpoints included.
        return scalarProduct(ab, ac) >= 0 && scalarProduct(ba, bc) >= 0;
    }

    /**
     * This is filled by injection and gives one route action for each begin and end pair requested
     * in getRoute.
     */
    interface MetaFactory {
        GetMapRouteAction getMapRouteAction(LatLng beginPoint, LatLng endPoint);
    }

}
