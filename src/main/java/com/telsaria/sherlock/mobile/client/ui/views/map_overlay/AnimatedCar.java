/*
 * Animates one driver's car marker along timestamped GPS points, replaying them with a fixed
 * offset so that the first point plays at construction time. A shared frame ticker calls
 * updateScreenPosition on each frame. The first call sets up the first interval and fades the
 * marker in. Later calls interpolate between intervalStart and intervalEnd, skip ahead when time
 * runs past, and start a turn shortly before each corner. updateRoute appends newer points with
 * the same offset, and routeNormalization evens out clustered timestamps and snaps jitter. After
 * the last point the marker fades out and is removed, and the car reports itself hidden.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteDto;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnimatedCar implements MarkerPositionAnimator.Subscriber {
    public static final int MARKER_HEIGHT = AppUtils.dpToPx(68);
    public static final int MARKER_WIDTH = AppUtils.dpToPx(33);
    private static int ROTATE_ANIMATION_DURATION = 500;
    /**
     * Turns start this many milliseconds before the interval ends, so the 500 ms rotation is
     * centred on the corner.
     */
    private static int HALF_ROTATION_ANIMATION_DURATION = ROTATE_ANIMATION_DURATION / 2;
    private static int VISIBILITY_ANIMATION_DURATION = 300;
    /**
     * Distance threshold handed to GeoUtils.isInArea when routeNormalization snaps jitter.
     */
    private static int GPS_ACCURACY = 15;

    protected Logger logger;

    private Marker carMarker;
    private UUID driverId;
    private UUID serviceId;
    private boolean debugMode;

    /**
     * Ordered by time. Outside debug mode, one point is removed from the front each time the car
     * advances an interval.
     */
    private List<RoutePoint> route;
    private State state = State.CREATED;
    /**
     * intervalStart and intervalEnd bound the segment being drawn. currentPoint is a separate copy
     * rewritten each frame, and animateNextInterval starts the next segment from it, so the car
     * continues from where it was last drawn.
     */
    private RoutePoint intervalStart;
    private RoutePoint intervalEnd;
    private RoutePoint currentPoint;
    private long animationDuration;
    private Polyline routePolyline;
    private boolean showRoute = false;


    public AnimatedCar(Marker googleMapMarker, DriverRouteDto driverRouteDto, UUID serviceId, boolean debugMode) {
        MetaHelper.createLoggers(this);
        carMarker = googleMapMarker;
        driverId = driverRouteDto.driverId;
        this.debugMode = debugMode;
        this.serviceId = serviceId;
        // Offset that maps the first recorded timestamp onto now; for example, a first timestamp
        // of 1000 with the clock at 6000 gives a delta of 5000, so each point plays 5000 ms after
        // its recorded time. Requires routeData to be non-empty.
        long delta = System.currentTimeMillis() - driverRouteDto.routeData.get(0).timestamp;
        route = new ArrayList<>();
        for (DriverRouteData driverRouteData : driverRouteDto.routeData) {
            route.add(new RoutePoint(driverRouteData, driverRouteData.timestamp + delta));
        }
        // State is still CREATED here, so every point from index 1 onward is normalised.
        routeNormalization();
    }

    public List<LatLng> getRoute() {
        // Builds a new list of positions only; it feeds the debug polyline.
        return Lists.newArrayList(Iterables.transform(route, routePoint -> routePoint.position));
    }

    public UUID getDriverId() {
        return driverId;
    }

    public UUID getServiceId() {
        return serviceId;
    }

    public void setServiceId(UUID serviceId) {
        this.serviceId = serviceId;
    }

    public Marker getCarMarker() {
        return carMarker;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isShowRoute() {
        return showRoute;
    }

    public LatLng getCurrentPosition() {
        // Null until the first updateScreenPosition call runs init.
        return currentPoint.position;
    }

    @Override
    public void updateScreenPosition(Projection projection) {
        // init reads route indices 0 and 1, so the route needs at least two points.
        if (state == State.CREATED) {
            init();
        }

        if (state == State.MOVE_ANIMATION || state == State.ROTATE_ANIMATION) {
            long interval = System.currentTimeMillis() - intervalStart.animationTime;
            // t is the fraction of the current interval that has elapsed; a value above 1 means
            // this frame is past intervalEnd.
            float t = (float) interval / animationDuration;
            RoutePoint nextRoutePoint = route.get(route.size() - 1);
            // Catches up across as many intervals as needed when a frame arrives late. Each new
            // interval starts from currentPoint, the last drawn position and time.
            while (t > 1 && !intervalEnd.equals(nextRoutePoint)) {
                animateNextInterval();
                interval = System.currentTimeMillis() - intervalStart.animationTime;
                t = (float) interval / animationDuration;
                // Debug mode keeps the full route so that logRoute and the polyline can show it.
                if (!debugMode) {
                    route.remove(0);
                }
            }
            // Past the final point, movement stops and the fade-out begins; the fade-out later
            // sets HIDDEN so the ticker drops this car.
            if (t > 1 && intervalEnd.equals(nextRoutePoint)) {
                state = State.MOVE_ANIMATION_END;
                startHideAnimation();
            }

            if (state == State.MOVE_ANIMATION || state == State.ROTATE_ANIMATION) {
                // Here t is at most 1, because larger values either advanced the interval or ended
                // the animation above.
                currentPoint.position = interpolateLatLng(t, intervalStart.position, intervalEnd.position);
                currentPoint.animationTime = intervalStart.animationTime + interval;
                // Skips the marker write while the car stands still, for example on points that
                // routeNormalization snapped to the same position.
                if (!intervalStart.position.equals(intervalEnd.position)) {
                    carMarker.setPosition(currentPoint.position);
                }
                // Passes the time elapsed within the interval so that rotateCar can tell how close
                // intervalEnd is.
                rotateCar(interval);
            }
        }
    }

    @Override
    public boolean isHidden() {
        return state == State.HIDDEN;
    }

    /**
     * Reuses the offset of the current last point, so new points keep the same delay as earlier
     * ones. Only points newer than that point's real time are appended, which ignores repeated or
     * older data.
     */
    public void updateRoute(DriverRouteDto driverRouteDto) {
        RoutePoint lastRoutePoint = route.get(route.size() - 1);
        long delta = lastRoutePoint.animationTime - lastRoutePoint.realTime;
        for (DriverRouteData driverRouteData : driverRouteDto.routeData) {
            if (driverRouteData.timestamp > lastRoutePoint.realTime) {
                route.add(new RoutePoint(driverRouteData, driverRouteData.timestamp + delta));
            }
        }
        // After init this renormalises only the points after intervalEnd, leaving the segment
        // being drawn untouched.
        routeNormalization();
        if (showRoute) {
            routePolyline.setPoints(getRoute());
        }
    }

    private void init() {
        intervalStart = route.get(0);
        intervalEnd = route.get(1);
        // A copy, so the per-frame writes to currentPoint never alter the route point itself.
        currentPoint = new RoutePoint(intervalStart.position, intervalStart.realTime, intervalStart.animationTime);
        animationDuration = intervalEnd.animationTime - intervalStart.animationTime;
        final LatLng firstPoint = intervalStart.position;
        // Faces the car toward the first point at a different position, because leading points may
        // share a position after snapping. If all points coincide, the rotation is left unchanged.
        RoutePoint secondPoint = Iterables.find(route, (it) -> !it.position.equals(firstPoint), null);
        if (secondPoint != null) {
            carMarker.setRotation(GeoUtils.getBearing(intervalStart.position, secondPoint.position));
        }
        startShowAnimation();
        state = State.MOVE_ANIMATION;
    }

    private void animateNextInterval() {
        int currPointIndex = route.indexOf(intervalEnd);
        // Leaves the interval unchanged when intervalEnd is already the last point.
        if (currPointIndex != -1 && currPointIndex != route.size() - 1) {
            intervalStart = new RoutePoint(currentPoint.position, currentPoint.realTime, currentPoint.animationTime);
            intervalEnd = route.get(currPointIndex + 1);
            animationDuration = intervalEnd.animationTime - intervalStart.animationTime;
        }
    }

    private void rotateCar(long animationElapsedTime) {
        if (state != State.ROTATE_ANIMATION) {
            RoutePoint nextRoutePoint = getNextRoutePoint();
            // A turn starts when 250 ms or less of the interval remain and the next point lies
            // elsewhere. For example, a 2000 ms interval starts the turn at 1750 ms elapsed, so
            // the 500 ms rotation ends 250 ms into the next interval. ROTATE_ANIMATION blocks
            // another turn until the rotation ends.
            boolean startRotateAnimation = (animationDuration - animationElapsedTime) <= HALF_ROTATION_ANIMATION_DURATION
                    && nextRoutePoint != null && !intervalEnd.position.equals(nextRoutePoint.position);
            if (startRotateAnimation) {
                state = State.ROTATE_ANIMATION;
                float currentCarRotate = GeoUtils.getBearing(currentPoint.position, intervalEnd.position);
                // A bearing of exactly 360 is not used; the marker's current rotation is kept as
                // the start angle instead.
                if (currentCarRotate == 360) {
                    currentCarRotate = carMarker.getRotation();
                }
                float nextCarRotate = GeoUtils.getBearing(intervalEnd.position, nextRoutePoint.position);
                if (showRoute) {
                    logger.v("angels start" + currentCarRotate + " end " + nextCarRotate + "pos " + currentPoint.position.toString());
                }
                ValueAnimator rotateValueAnimator = ValueAnimator.ofObject(new DegreesEvaluator(), currentCarRotate, nextCarRotate);
                rotateValueAnimator.setDuration(ROTATE_ANIMATION_DURATION);
                rotateValueAnimator.addUpdateListener((valueAnimator) -> {
                    carMarker.setRotation((Float) valueAnimator.getAnimatedValue());
                });
                rotateValueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        state = State.MOVE_ANIMATION;
                    }
                });
                rotateValueAnimator.start();
            }
        }
    }

    private void startShowAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener((animation) -> {
            carMarker.setAlpha((float) animation.getAnimatedValue());
        });
        valueAnimator.setDuration(VISIBILITY_ANIMATION_DURATION);
        valueAnimator.start();
    }

    /**
     * On completion it removes the marker and any debug polyline from the map, then sets HIDDEN.
     */
    public void startHideAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.addUpdateListener((animation) -> {
            carMarker.setAlpha((float) animation.getAnimatedValue());
        });
        valueAnimator.setDuration(VISIBILITY_ANIMATION_DURATION);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                carMarker.remove();
                if (routePolyline != null) {
                    routePolyline.remove();
                }
                state = State.HIDDEN;
            }
        });
        valueAnimator.start();
    }

    /**
     * Returns the point after intervalEnd, or null when intervalEnd is the last point.
     */
    private RoutePoint getNextRoutePoint() {
        int currPointIndex = route.indexOf(intervalEnd);
        RoutePoint nextRoutePoint = null;
        if (currPointIndex < route.size() - 1) {
            nextRoutePoint = route.get(currPointIndex + 1);
        }
        return nextRoutePoint;
    }

    /**
     * Straight-line interpolation in degrees; fraction 0.5 between (10, 20) and (12, 24) gives
     * (11, 22).
     */
    private LatLng interpolateLatLng(float fraction, LatLng startValue, LatLng endValue) {
        double latitude = (endValue.latitude - startValue.latitude) * fraction + startValue.latitude;
        double longitude = (endValue.longitude - startValue.longitude) * fraction + startValue.longitude;
        return new LatLng(latitude, longitude);
    }

    /**
     * Before init this covers the whole route from index 1; afterwards it covers only the points
     * after intervalEnd.
     */
    private void routeNormalization() {
        int startPostIndex = 1;
        if (state != State.CREATED) {
            startPostIndex = route.indexOf(intervalEnd);
            startPostIndex++;
        }
        int sumStartPosition = -1;

        // spread points that arrived less than a second apart evenly over time
        for (int i = startPostIndex; i < route.size(); i++) {
            RoutePoint routePointPrev = route.get(i - 1);
            long interval = route.get(i).realTime - routePointPrev.realTime;
            if (interval < 1000) {
                // Opens a run at the point just before the first gap shorter than one second.
                if (sumStartPosition == -1) sumStartPosition = i - 1;
            } else {
                if (sumStartPosition != -1) {
                    // Spreads the run evenly between its first point and the point that closes it
                    // with a gap of a second or more. For example, real times 0, 100, 200 and 1500
                    // give sumN 3 and a step of 500, so the middle points become 500 and 1000.
                    // Animation times move by the same step from the run's start. A run still open
                    // at the end of the list is left as it is.
                    int sumN = i - sumStartPosition;
                    long sumInterval = (route.get(i).realTime - route.get(sumStartPosition).realTime) / sumN;
                    for (int j = sumStartPosition + 1; j <= i - 1; j++) {
                        RoutePoint routePointSum = route.get(j);
                        routePointSum.realTime = route.get(sumStartPosition).realTime + (j - sumStartPosition) * sumInterval;
                        routePointSum.animationTime = route.get(sumStartPosition).animationTime + (j - sumStartPosition) * sumInterval;
                    }
                    sumStartPosition = -1;
                }
            }
        }

        // snap points within GPS accuracy of the previous one to its position
        for (int i = startPostIndex; i < route.size(); i++) {
            RoutePoint routePointPrev = route.get(i - 1);
            // Each cluster anchors on the point before it: the following points within
            // GPS_ACCURACY of that anchor all take the anchor's position, so a standing car does
            // not twitch.
            boolean inArea = GeoUtils.isInArea(route.get(i).position, routePointPrev.position, GPS_ACCURACY);
            if (inArea) {
                startPostIndex = i;
                i++;
                while (i < route.size() && GeoUtils.isInArea(route.get(i).position, routePointPrev.position, GPS_ACCURACY))
                    i++;
                for (int j = startPostIndex; j < i; j++) {
                    route.get(j).position = routePointPrev.position;
                }
                // Steps back so that the loop's increment lands on the first point outside the
                // cluster.
                i--;
            }
        }
    }

    /**
     * Debug only. Logs every point and then toggles showRoute. The passed polyline is stored when
     * none is held; a later call that turns the route off removes and clears the stored one.
     */
    public void logRoute(Polyline routePolyline) {
        if (debugMode) {
            logger.d("route:");
            for (RoutePoint p : route) {
                logger.v(p.position.toString() + " timestamp: " + p.realTime);
            }

            showRoute = !showRoute;
            if (this.routePolyline == null) {
                this.routePolyline = routePolyline;
            } else {
                if (!showRoute) {
                    this.routePolyline.remove();
                    this.routePolyline = null;
                }
            }
        }
    }

    /**
     * MOVE_ANIMATION and ROTATE_ANIMATION both keep the car moving, and the latter also blocks a
     * new turn. MOVE_ANIMATION_END covers the fade-out, and HIDDEN follows the marker's removal.
     */
    enum State {
        CREATED,
        MOVE_ANIMATION,
        ROTATE_ANIMATION,
        MOVE_ANIMATION_END,
        HIDDEN
    }

    /**
     * realTime is the recorded timestamp and animationTime is when the point is shown. The fields
     * are mutable because routeNormalization rewrites them in place.
     */
    protected static class RoutePoint {
        public LatLng position;
        public long realTime;
        public long animationTime;

        public RoutePoint(LatLng position, long realTime, long animationTime) {
            this.position = position;
            this.realTime = realTime;
            this.animationTime = animationTime;
        }

        public RoutePoint(DriverRouteData driverRouteData, long animationTime) {
            this.position = new LatLng(driverRouteData.latitude, driverRouteData.longitude);
            this.realTime = driverRouteData.timestamp;
            this.animationTime = animationTime;
        }
    }

    /**
     * Interpolates headings the short way round, wrapping through 0/360. From 350 to 10 the
     * difference of -340 takes the first branch, so fraction 0.75 gives 365, which wraps to 5.
     * From 10 to 350, fraction 0.75 gives -5, which wraps to 355.
     */
    public static class DegreesEvaluator implements TypeEvaluator<Float> {
        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            float curr;
            if ((endValue - startValue) < -180) {
                curr = startValue + (endValue + 360 - startValue) * fraction;
                if (curr > 360) curr -= 360;
            } else if ((endValue - startValue) > 180) {
                curr = startValue - (startValue + 360 - endValue) * fraction;
                if (curr < 0) curr += 360;
            } else {
                curr = startValue + (endValue - startValue) * fraction;
            }
            return curr;
        }
    }
}
