/*
 * Shows a driver's car as a flat map marker and plays back a list of timestamped route points.
 * appendRoutePoints is the entry point. On the first call it creates the marker at the first
 * point, fades it in and starts the first segment. Later calls append only newer points and resume
 * playback if it had caught up. DriverMotionAnimator calls back here to place the marker, to chain
 * the next segment when one ends, and to start turning toward the next leg as a segment nears its
 * end. startHideAnimation fades the marker out and resets the state, so a later append starts
 * over.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.maps.android.ui.IconGenerator;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.AnimatedCar;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class HistoryDriverCarAnimation implements DriverMotionAnimator.DriverAnimatorCallback {

    private static final boolean LOG_ROUTE = false;

    /**
     * Radius in meters within which fixGpsAccuracy treats a point as the same location as the
     * point before it.
     */
    private static final int GPS_ACCURACY = 15; // meters

    private static final int VISIBILITY_ANIMATION_DURATION = 300;
    /**
     * Remaining segment time in ms at or below which tryRotateCar starts turning toward the next
     * leg.
     */
    private static final int ROTATION_ANIMATION_DURATION_HALF_NORMAL = 250;
    private static final int ROTATE_ANIMATION_DURATION_SHORT = 300;
    private static final int ROTATE_ANIMATION_DURATION_NORMAL = 500;

    private final AppCompatImageView serviceImageView;
    private final IconGenerator generator;
    private final DriverMotionAnimator driverMotionAnimator;
    private final ValueAnimator driverRotationAnimator;
    /**
     * Grows with each append and is cleared only when hiding ends. The interval fields hold
     * elements of this list, and getNextRoutePoint finds the current place by looking up
     * animationIntervalEnd in it.
     */
    private final List<DriverRouteData> route = Lists.newArrayList();
    private final Context context;
    private final GoogleMap googleMap;
    /**
     * True when playback has reached the last known point and is waiting; only then does
     * appendRoutePoints resume it.
     */
    private boolean moveAnimationFinished = false;
    private ValueAnimator driverHideAnimator;
    private DriverRouteData animationIntervalStart;
    private DriverRouteData animationIntervalEnd;
    private final DriverPositionUpdateListener driverPositionUpdateListener;

    @Inject
    protected SharedPreferences prefs;
    /**
     * Assigned by HistoryDriverCarAnimation_Metacode.applyLogger, not by the constructor.
     */
    protected Logger logger;

    private Marker driverCarMarker;

    public HistoryDriverCarAnimation(GoogleMap googleMap, Context context,
                                     SharedPreferences prefs,
                                     DriverPositionUpdateListener positionUpdateListener) {
        MetaHelper.createLoggers(this);
        this.googleMap = googleMap;
        this.context = context;
        this.prefs = prefs;
        serviceImageView = new AppCompatImageView(context);
        serviceImageView.setImageResource(R.drawable.ic_car_on_map);
        // This view exists only as the IconGenerator content; its scale sets the size of each
        // rendered car bitmap.
        serviceImageView.setLayoutParams(new FrameLayout.LayoutParams(AnimatedCar.MARKER_WIDTH, AnimatedCar.MARKER_HEIGHT));
        generator = new IconGenerator(context);
        generator.setContentView(serviceImageView);
        generator.setBackground(null);

        driverMotionAnimator = new DriverMotionAnimator();
        // Registering starts the motion ticker at once, but it stays idle until the first segment
        // is set.
        driverMotionAnimator.setAnimatorCallback(this);
        // One rotation animator is reused for every turn, with new start and end values set in
        // startRotateAnimation. Its listener reads driverCarMarker, which is why the hide-end
        // listener cancels it before clearing the marker.
        driverRotationAnimator = ValueAnimator.ofObject(new AnimatedCar.DegreesEvaluator(), 0, 0);
        driverRotationAnimator.addUpdateListener(animator ->
                driverCarMarker.setRotation((Float) animator.getAnimatedValue()));

        driverPositionUpdateListener = positionUpdateListener;
    }

    public void onMapZoomChanged(float newZoom) {
        if (driverCarMarker != null) {
            driverCarMarker.setIcon(getScaledCarIcon(newZoom));
        }
    }

    public void appendRoutePoints(Driver driver, List<DriverRouteData> newPoints) {
        // First call, when no marker exists. With no points, the driver's current coordinates
        // stamped with the current time form a one-point route, so the car appears without moving.
        if (driverCarMarker == null) {
            if (ArrayUtils.isNotEmpty(newPoints)) {
                route.addAll(newPoints);
            } else {
                long currentTime = new Date().getTime();
                route.addAll(Collections.singletonList(new DriverRouteData(driver.latitude, driver.longitude, currentTime)));
            }

            DriverRouteData carStartPosition = route.get(0);
            createDriverMarker(driver, carStartPosition.getLatLng(), newPoints);
            fixGpsAccuracy(0);
            startAnimation();
        } else {
            DriverRouteData lastPoint = route.get(route.size() - 1);
            // Only points strictly newer than the last known one are kept. For example, with the
            // last point at 5000 and incoming points at 4000, 5000 and 6000, only 6000 is added.
            // The filter is a lazy view, but lastPoint is captured before the add, so counting the
            // view afterwards still gives the number just appended.
            Iterable<DriverRouteData> addedPoints = Iterables.filter(newPoints, p -> p.timestamp > lastPoint.timestamp);
            Iterables.addAll(route, addedPoints);
            fixGpsAccuracy(Iterables.size(addedPoints));
            // A segment that is still running picks up new points on its own in
            // onDriverMotionAnimationEnd.
            if (moveAnimationFinished) {
                resumeAnimation();
            }
        }
        logRoutePointsOnMap(newPoints);
    }

    protected void createDriverMarker(Driver driver, LatLng position,
                                      List<DriverRouteData> points) {
        float rotation = 0;
        // The initial heading comes from the first two supplied points; with fewer than two it
        // stays 0.
        if (ArrayUtils.isNotEmpty(points) && points.size() > 1) {
            rotation = GeoUtils.getBearing(points.get(0).getLatLng(), points.get(1).getLatLng());
        }
        // The marker starts transparent for the fade-in, and is flat so its rotation acts as a
        // compass bearing on the map.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(position)
                .anchor(0.5f, 0.5f)
                .alpha(0)
                .flat(true)
                .icon(getScaledCarIcon(googleMap.getCameraPosition().zoom))
                .title(getDriverMarkerTitle(driver))
                .snippet(getDriverMarkerSnippet(driver));
        if (rotation != 0) {
            markerOptions.rotation(rotation);
        }
        driverCarMarker = googleMap.addMarker(markerOptions);
    }

    private void startAnimation() {
        startShowAnimation();
        // With two or more points, the first segment lasts the gap between their timestamps, for
        // example 1000 to 4000 giving 3000 ms. A single point leaves the car parked with
        // moveAnimationFinished set, so the next append resumes.
        if (route.size() > 1) {
            animationIntervalEnd = route.get(1);
            animationIntervalStart = route.get(0);
            long duration = animationIntervalEnd.timestamp - animationIntervalStart.timestamp;
            driverMotionAnimator.animateRouteInterval(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng(), duration);

            // No turn is started for a zero-length segment, since it has no direction of travel.
            if (!driverRotationAnimator.isRunning() && !driverStopMotion()) {
                float bearingDegrees = GeoUtils.getBearing(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng());
                startRotateAnimation(driverCarMarker.getRotation(), bearingDegrees, ROTATE_ANIMATION_DURATION_SHORT);
            }
        } else {
            animationIntervalEnd = route.get(0);
            moveAnimationFinished = true;
        }
    }

    private void resumeAnimation() {
        DriverRouteData nextPoint = getNextRoutePoint();

        if (nextPoint != null) { // if null - movement stopped, wait for new route points
            animationIntervalStart = animationIntervalEnd;
            animationIntervalEnd = nextPoint;

            long timeBetweenMessages = estimateDriverGpsUpdateInterval();
            long timeToMove = animationIntervalEnd.timestamp - animationIntervalStart.timestamp;

            // A gap more than twice the average gap is taken as a stop, and the move is squeezed
            // into 500 ms instead of replaying the wait. For example, an average of 2000 ms and a
            // gap of 10000 ms gives 500 ms.
            if (timeToMove > timeBetweenMessages * 2) { // driver was stop and now start moving
                timeToMove = ROTATE_ANIMATION_DURATION_NORMAL;
            }
            driverMotionAnimator.animateRouteInterval(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng(), timeToMove);
            // Unlike the other paths, this one turns even while a turn is running, and start()
            // restarts the shared animator with the new values.
            if (!driverStopMotion()) {
                // next point is start of next animated interval
                float bearingDegrees = GeoUtils.getBearing(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng());
                startRotateAnimation(driverCarMarker.getRotation(), bearingDegrees, ROTATE_ANIMATION_DURATION_SHORT);
            }
        }
    }

    /**
     * True when the segment starts and ends at the same coordinates, as happens after
     * fixGpsAccuracy snaps jitter onto an earlier point.
     */
    private boolean driverStopMotion() {
        return animationIntervalEnd.getLatLng().equals(animationIntervalStart.getLatLng());
    }

    public void startShowAnimation() {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.addUpdateListener(animation ->
                driverCarMarker.setAlpha((Float) animation.getAnimatedValue()));
        alphaAnimator.setDuration(VISIBILITY_ANIMATION_DURATION);
        alphaAnimator.start();
    }

    public void startHideAnimation() {
        // Created once and reused. The end listener removes the marker and resets playback, so the
        // next appendRoutePoints takes the first-call branch.
        if (driverHideAnimator == null) {
            driverHideAnimator = ValueAnimator.ofFloat(1f, 0f);
            driverHideAnimator.addUpdateListener(animation ->
                    driverCarMarker.setAlpha((Float) animation.getAnimatedValue()));
            driverHideAnimator.setDuration(VISIBILITY_ANIMATION_DURATION);
            driverHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    driverRotationAnimator.cancel();
                    driverCarMarker.remove();
                    driverCarMarker = null;
                    moveAnimationFinished = false;
                    animationIntervalEnd = null;
                    route.clear();
                }
            });
        }
        // Does nothing when there is no marker or a hide is already running.
        if (driverCarMarker != null && !driverHideAnimator.isRunning()) {
            driverHideAnimator.start();
        }
    }

    public LatLng getDriverPosition() {
        return driverCarMarker == null ? null : driverCarMarker.getPosition();
    }

    public void updateDriverCarPositionMarker(Driver driver) {
        if (driverCarMarker != null) {
            driverCarMarker.setTitle(getDriverMarkerTitle(driver));
            driverCarMarker.setSnippet(getDriverMarkerSnippet(driver));
        }
    }

    @Override
    public void updateDriverPosition(LatLng latLng) {
        // Ticks can still arrive after hiding has removed the marker; this check drops them.
        if (driverCarMarker != null) {
            driverCarMarker.setPosition(latLng);
            driverPositionUpdateListener.onDriverPositionUpdatedByAnimation(latLng);
        }
    }

    @Override
    public void onAnimatorUpdate(long elapsedTime, long duration) {
        // For example, a 3000 ms segment with 2800 ms elapsed leaves 200 ms, which is inside the
        // 250 ms window, so a turn may start.
        long remainingTime = duration - elapsedTime;
        tryRotateCar(remainingTime);
    }

    @Override
    public void onDriverMotionAnimationStart() {
        // set when animation start and removed marker when animation is inactive
        moveAnimationFinished = false;
    }

    @Override
    public void onDriverMotionAnimationEnd() {
        // Chains the next segment using the raw timestamp gap, without the pause clamping that
        // resumeAnimation applies.
        DriverRouteData nextPoint = getNextRoutePoint();

        if (nextPoint == null) { // if null - movement stopped, wait for new route points
            moveAnimationFinished = true;
        } else {
            animationIntervalStart = animationIntervalEnd;
            animationIntervalEnd = nextPoint;

            long duration = animationIntervalEnd.timestamp - animationIntervalStart.timestamp;
            driverMotionAnimator.animateRouteInterval(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng(), duration);

            if (!driverRotationAnimator.isRunning() && !driverStopMotion()) {
                // next point is start of next animated interval
                float bearingDegrees = GeoUtils.getBearing(animationIntervalStart.getLatLng(), animationIntervalEnd.getLatLng());
                startRotateAnimation(driverCarMarker.getRotation(), bearingDegrees, ROTATE_ANIMATION_DURATION_SHORT);
            }
        }
    }

    private void tryRotateCar(long remainingTime) {
        boolean normalLessThanHalf = remainingTime <= ROTATION_ANIMATION_DURATION_HALF_NORMAL;

        // A turn is started only when none is running, so it begins once as the segment nears its
        // end.
        if ((driverRotationAnimator == null || !driverRotationAnimator.isRunning())) {
            DriverRouteData nextPoint = getNextRoutePoint();
            // A turn needs a next point that differs from the current end, and a current segment
            // of non-zero length.
            boolean needRotate = normalLessThanHalf && nextPoint != null
                    && !animationIntervalEnd.getLatLng().equals(nextPoint.getLatLng()) && !driverStopMotion();

            if (needRotate) {
                // The starting heading runs from the car's current spot to the segment end. A
                // result of 360 is replaced by the marker's current rotation.
                float lastBearingDegrees = GeoUtils.getBearing(driverCarMarker.getPosition(), animationIntervalEnd.getLatLng());
                float endBearingDegrees = GeoUtils.getBearing(animationIntervalEnd.getLatLng(), nextPoint.getLatLng());
                if (lastBearingDegrees == 360) {
                    lastBearingDegrees = driverCarMarker.getRotation();
                }
                // next point is start of next animated interval
                startRotateAnimation(lastBearingDegrees, endBearingDegrees, ROTATE_ANIMATION_DURATION_NORMAL);
            }
        }
    }

    private void startRotateAnimation(float startBearing, float endBearing, long duration) {
        if (driverCarMarker == null) {
            return;
        }
        driverRotationAnimator.setObjectValues(startBearing, endBearing);
        driverRotationAnimator.setDuration(duration);
        driverRotationAnimator.start();
    }

    private DriverRouteData getNextRoutePoint() {
        int index = route.indexOf(animationIntervalEnd);
        // Returns the point after the current segment end, or null when that end is the last known
        // point.
        return (index < route.size() - 1) ? route.get(index + 1) : null;
    }

    /**
     * Checks each newly appended point against the point before it. If it lies within 15 m, it and
     * any following points within 15 m of that same earlier point are moved onto it, so the car
     * holds still. For example, 3 points appended to make 10 are checked at indices 7 to 9. The
     * points are changed in place, so the objects passed to appendRoutePoints change too.
     */
    private void fixGpsAccuracy(int appendCount) {
        if (route.size() >= 2 && appendCount != 0) {
            for (int i = route.size() - 1 - (appendCount - 1); i < route.size(); i++) {
                DriverRouteData previousPoint = route.get(i - 1);
                if (GeoUtils.isInArea(route.get(i).getLatLng(), previousPoint.getLatLng(), GPS_ACCURACY)) {
                    int startIndex = i;

                    int nextIdx = startIndex + 1;
                    while (nextIdx < route.size() && GeoUtils.isInArea(route.get(nextIdx).getLatLng(), previousPoint.getLatLng(), GPS_ACCURACY)) {
                        nextIdx++;
                    }
                    for (int j = startIndex; j < nextIdx; j++) {
                        route.get(j).setLatLng(previousPoint.getLatLng());
                    }
                    // Jumps to the last snapped point; the loop's increment then continues after
                    // it.
                    i = nextIdx - 1; // set index on last checked point
                }
            }
        }
    }

    /**
     * Each call rescales the view and renders a new bitmap, so every zoom change costs a render.
     */
    private BitmapDescriptor getScaledCarIcon(float zoom) {
        float scale = scaleFunction(zoom);
        serviceImageView.setScaleX(scale);
        serviceImageView.setScaleY(scale);
        Bitmap bitmap = generator.makeIcon();
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        return bitmapDescriptor;
    }

    private String getDriverMarkerTitle(Driver driver) {
        String carInfoText = getCarInfoText(driver);
        // With the details preference on (the default) and a name present, the title is the name
        // and the snippet is the car info. Otherwise the title is the car info and the snippet is
        // empty.
        if (prefs.getBoolean("SHOW_DRIVER_DETAILS", true)
                && StringUtils.isNotEmpty(driver.name)) {
            return driver.name;
        } else {
            return carInfoText;
        }
    }

    private String getDriverMarkerSnippet(Driver driver) {
        String carInfoText = getCarInfoText(driver);
        if (prefs.getBoolean("SHOW_DRIVER_DETAILS", true)
                && StringUtils.isNotEmpty(driver.name)) {
            return carInfoText;
        } else {
            return "";
        }
    }

    private String getCarInfoText(Driver driver) {
        // Joins manufacturer, model and plate with single spaces, skipping empty parts.
        StringBuilder str = new StringBuilder();
        if (StringUtils.isNotEmpty(driver.vehicleManufacturer)) {
            str.append(driver.vehicleManufacturer);
        }
        if (StringUtils.isNotEmpty(driver.carModel)) {
            str.append(" ").append(driver.carModel);
        }
        if (StringUtils.isNotEmpty(driver.carRegNumber)) {
            str.append(" ").append(driver.carRegNumber);
        }
        return str.toString();
    }

    private float scaleFunction(float zoom) { // domain [2, 21]
        // t maps zoom 2 to 21 onto 0 to 1. For example, zoom 21 gives a scale of 1.0, zoom 15
        // gives t ≈ 0.684 and a scale of about 0.44, and zoom 11.5 gives about 0.22, which the
        // floor raises to 0.35.
        float t = (zoom - 2) / 19;
        return Math.max(0.35f, t * (1 - (1 - t) / 0.88f));
    }

    private long estimateDriverGpsUpdateInterval() {
        long sum = 0;
        for (int i = 1; i < route.size(); i++) {
            sum += route.get(i).timestamp - route.get(i - 1).timestamp;
        }
        // The sum of gaps is divided by the number of points, not the number of gaps, using
        // integer division. For example, timestamps 0, 2000 and 4000 give 4000 / 3 = 1333.
        return Double.valueOf(sum / route.size()).longValue();
    }

    private void logRoutePointsOnMap(List<DriverRouteData> points) {
    }

    /**
     * Told every position the animation sets, so the caller can follow the car.
     */
    public interface DriverPositionUpdateListener {
        void onDriverPositionUpdatedByAnimation(LatLng latLng);
    }
}
