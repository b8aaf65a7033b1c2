/*
 * Draws recent-address marker views over a GoogleMap and pulls the camera onto the nearest one.
 * createMarkers rebuilds the map markers and overlay views only when the set of addresses changes,
 * then runs initMapMarkers and onMapMoveStopped. While the camera moves, onMapMove sorts the
 * markers by distance to the camera target and shows the nearest ten. It makes the nearest marker
 * current when the target lies inside that marker's gravity radius. When movement stops,
 * onMapMoveStopped animates the camera onto the current marker with gestures off, and the State
 * field keeps a stop that arrives after a finished pull from starting another one.
 * bindGoogleMapFragment and setMarkerPositionAnimator must be called before the marker and
 * movement methods.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentAddressesMapOverlayLayout extends FrameLayout {

    /**
     * Filled in by MetaHelper.createLoggers in the constructor; the companion _Metacode class
     * assigns it by name, and createMarkers logs through it.
     */
    protected Logger logger;

    /**
     * The pull cycle: DEFAULT starts a pull on the next stop and moves to PULLING_TO_MARKER, a
     * finished pull sets PULLED_TO_MARKER, and the next two stops step through READY_TO_PULLING
     * back to DEFAULT; setCurrentMarker and a cancelled pull reset it to DEFAULT.
     */
    public enum State {
        DEFAULT, PULLING_TO_MARKER, PULLED_TO_MARKER, READY_TO_PULLING
    }

    /**
     * Markers past this index in the distance-sorted list get the hide animation in
     * updateMarkersVisibility.
     */
    private static final int VISIBLE_MARKERS_LIMIT = 10;

    private GoogleMap googleMap;
    private MarkerPositionAnimator markerPositionAnimator;
    private RecentAddressInfoView addressInfoView;

    /**
     * The nearest marker whose gravity radius contains the camera target, or null when no marker
     * does.
     */
    private RecentAddressMarker currentMarker = null;
    /**
     * Re-sorted by distance to the camera target on every initMapMarkers and onMapMove, so index 0
     * is always the nearest marker.
     */
    private ArrayList<RecentAddressMarker> recentAddressMarkers = new ArrayList<>();
    private State state = State.DEFAULT;

    public RecentAddressesMapOverlayLayout(Context context) {
        this(context, null);
    }

    public RecentAddressesMapOverlayLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        MetaHelper.createLoggers(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setMarkerPositionAnimator(MarkerPositionAnimator markerPositionAnimator) {
        this.markerPositionAnimator = markerPositionAnimator;
    }

    public State getState() {
        return state;
    }

    public RecentAddressMarker getCurrentMarker() {
        return currentMarker;
    }

    public void bindGoogleMapFragment(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * Comparing with containsAll in both directions ignores order and duplicates, so [A, B]
     * against [B, A], or [A, A, B] against [A, B], returns early. When no map is bound and the
     * sets differ, nothing is rebuilt.
     */
    public void createMarkers(@NonNull List<RecentAddress> recentAddresses, @NonNull CustomerType customerType) {
        logger.d("createMarkers");
        List<RecentAddress> insertedAddresses = Lists.newArrayList(Iterables.transform(recentAddressMarkers, RecentAddressMarker::getRecentAddress));
        if (recentAddresses.containsAll(insertedAddresses) && insertedAddresses.containsAll(recentAddresses))
            return; // no need to create/remove markers

        if (googleMap != null) {

            if (ArrayUtils.isNotEmpty(recentAddressMarkers)) {
                for (RecentAddressMarker recentAddressMarker : recentAddressMarkers)
                    recentAddressMarker.removeFromMap();
            }

            recentAddressMarkers.clear();

            // Clears the old marker views and the old info view; the new info view is added first,
            // so the marker views follow it as children.
            removeAllViews();
            addView(addressInfoView = new RecentAddressInfoView(getContext()),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (ArrayUtils.isNotEmpty(recentAddresses)) {
                for (RecentAddress recentAddress : recentAddresses)
                    createMarker(recentAddress, customerType);
            } else {
                // Also resets state and unbinds the info view, so no marker stays current once the
                // list is empty.
                setCurrentMarker(null);
            }
            initMapMarkers();
            onMapMoveStopped();
        }
    }

    /**
     * Needs a bound googleMap. The map marker is added invisible, centred on its position and at
     * z-index 1, using a vector icon above API level M and a shape-based bitmap otherwise; the
     * overlay view is added at MARKER_SIZE square.
     */
    public void createMarker(@NonNull RecentAddress recentAddress, @NonNull CustomerType customerType) {

        RecentAddressMarker recentAddressMarker = new RecentAddressMarker(getContext(), recentAddress, customerType);
        recentAddressMarker.bindGoogleMapMarker(googleMap.addMarker(new MarkerOptions()
                .icon(Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                        ? UiHelper.createBitmapDescriptorFromVector(getContext(), R.drawable.ic_recent_address_marker_default)
                        : UiHelper.createBitmapDescriptorFromShape(getContext(), R.drawable.ic_recent_address_marker_default, RecentAddressMarker.MARKER_SIZE, RecentAddressMarker.MARKER_SIZE))
                .position(recentAddressMarker.position)
                .visible(false)
                .zIndex(1)
                .anchor(0.5f, 0.5f)));
        recentAddressMarkers.add(recentAddressMarker);

        addView(recentAddressMarker.markerView, RecentAddressMarker.MARKER_SIZE, RecentAddressMarker.MARKER_SIZE);
    }

    /**
     * Runs the same nearest-marker selection as onMapMove but without the out-of-area animations.
     * The projection is refreshed first so the screen-based radius and marker positions match the
     * current camera.
     */
    public void initMapMarkers() {

        markerPositionAnimator.updateProjection(googleMap.getProjection());

        if (ArrayUtils.isNotEmpty(recentAddressMarkers)) {
            sortByDistanceToPin(recentAddressMarkers);
            updateMarkersVisibility();

            RecentAddressMarker reallyNearestRecentAddressMarker = recentAddressMarkers.get(0);

            // The gravity radius is truncated to an int in whatever distance unit
            // GeoUtils.calculateDistance returns.
            int radius = Double.valueOf(getRadius(reallyNearestRecentAddressMarker)).intValue();
            if (GeoUtils.isInArea(reallyNearestRecentAddressMarker.position, googleMap.getCameraPosition().target, radius)) {
                setCurrentMarker(reallyNearestRecentAddressMarker);
                if (currentMarker != null)
                    animateChangeCurrentMarker(currentMarker);
            } else {
                setCurrentMarker(null);
            }
        } else {
            setCurrentMarker(null);
        }
    }

    /**
     * Refreshes the projection, then either pulls the camera onto the current marker or hides the
     * info view when there is no current marker.
     */
    public void onMapMoveStopped() {
        if (googleMap != null) {
            Projection projection = googleMap.getProjection();
            markerPositionAnimator.updateProjection(projection);
            if (currentMarker != null) {
                currentMarker.startOnPinDownAnimation();
                // Any other state is left as it is, so a stop during PULLING_TO_MARKER starts no
                // second pull.
                switch (state) {
                    case PULLED_TO_MARKER:
                        this.state = State.READY_TO_PULLING;
                        break;
                    case READY_TO_PULLING:
                        this.state = State.DEFAULT;
                        break;
                }

                if (this.state == State.DEFAULT) {
                    this.state = State.PULLING_TO_MARKER;
                    // Gestures stay off during the 150 ms pull and come back 200 ms after it
                    // finishes; a cancelled pull turns them back on and resets the state to
                    // DEFAULT.
                    setMapEnabled(false);
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentMarker.position), 150, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            RecentAddressesMapOverlayLayout.this.state = State.PULLED_TO_MARKER;
                            postDelayed(() -> setMapEnabled(true), 200);
                        }

                        @Override
                        public void onCancel() {
                            RecentAddressesMapOverlayLayout.this.state = State.DEFAULT;
                            setMapEnabled(true);
                        }
                    });
                }

                // The camera counts as sitting on the marker when its target lies within the
                // ground distance that 1 dp covers on screen.
                boolean isCameraPulled = isLatLagEquals(currentMarker.position, googleMap.getCameraPosition().target);
                if (isCameraPulled) {
                    addressInfoView.startHideInfoViewAnimation(true);
                }

            } else if (addressInfoView != null) {
                addressInfoView.startHideInfoViewAnimation(false);
            }
        }
    }

    /**
     * Called on each camera move; needs markerPositionAnimator and googleMap to be set.
     */
    public void onMapMove() {
        markerPositionAnimator.updateProjection(googleMap.getProjection());

        if (ArrayUtils.isNotEmpty(recentAddressMarkers)) {
            sortByDistanceToPin(recentAddressMarkers);
            updateMarkersVisibility();

            RecentAddressMarker reallyNearestRecentAddressMarker = recentAddressMarkers.get(0);

            int radius = Double.valueOf(getRadius(reallyNearestRecentAddressMarker)).intValue();
            if (GeoUtils.isInArea(reallyNearestRecentAddressMarker.position, googleMap.getCameraPosition().target, radius)) {

                // Every marker except the nearest plays its out-of-area animation; the nearest
                // gets the in-area animation through animateChangeCurrentMarker.
                for (RecentAddressMarker recentAddressMarker : recentAddressMarkers) {
                    if (!recentAddressMarker.equals(reallyNearestRecentAddressMarker))
                        recentAddressMarker.startOutAreaAnimation();
                }

                setCurrentMarker(reallyNearestRecentAddressMarker);
                animateChangeCurrentMarker(reallyNearestRecentAddressMarker);
            } else {

                for (RecentAddressMarker recentAddressMarker : recentAddressMarkers)
                    recentAddressMarker.startOutAreaAnimation();

                setCurrentMarker(null);
                animateChangeCurrentMarker(null);
            }
        }
    }

    public void onMapZoomChanged(float zoom) {
        if (addressInfoView != null) {
            addressInfoView.setScale(zoom);
        }
    }

    /**
     * Distances are recomputed on each comparison. Collections.sort is stable, so markers at equal
     * distance keep their previous order.
     */
    private void sortByDistanceToPin(ArrayList<RecentAddressMarker> recentAddressMarkers) {
        LatLng centerCameraLatLng = googleMap.getCameraPosition().target;
        Collections.sort(recentAddressMarkers,
                (o1, o2) -> Double.compare(GeoUtils.calculateDistance(o1.position, centerCameraLatLng), GeoUtils.calculateDistance(o2.position, centerCameraLatLng)));
    }

    /**
     * Every marker is subscribed to the position animator on each call. For example, with 14
     * markers, indices 0 to 9 are shown and 10 to 13 are hidden.
     */
    private void updateMarkersVisibility() {
        for (int i = 0; i < recentAddressMarkers.size(); i++) {
            RecentAddressMarker recentAddressMarker = recentAddressMarkers.get(i);
            markerPositionAnimator.addSubscriber(recentAddressMarker);
            if (i < VISIBLE_MARKERS_LIMIT) {
                recentAddressMarker.startShowAnimation();
            } else {
                recentAddressMarker.startHideAnimation();
            }
        }
    }

    /**
     * Resetting state here means any move that keeps or changes the current marker restarts the
     * pull cycle. Needs addressInfoView, which exists only after createMarkers has run with a
     * bound map.
     */
    private void setCurrentMarker(RecentAddressMarker marker) {
        currentMarker = marker;
        state = State.DEFAULT;
        addressInfoView.bindMarker(marker);
    }

    private void animateChangeCurrentMarker(RecentAddressMarker newMarker) {
        if (newMarker != null) {
            markerPositionAnimator.addSubscriber(newMarker);
            markerPositionAnimator.addSubscriber(addressInfoView);

            addressInfoView.startShowInfoViewAnimation();
            newMarker.startInAreaAnimation();

        } else {
            addressInfoView.startHideInfoViewAnimation(false);
        }
    }

    /**
     * Projects the point, shifts it 1 dp right and maps it back, then uses the distance from
     * currentMarker's position to that shifted point as the tolerance for the camera target.
     */
    private boolean isLatLagEquals(LatLng centerLatLng, LatLng mapCenterLatLong) {

        Projection projection = googleMap.getProjection();

        Point latLagCurrentScreenLocation = projection.toScreenLocation(centerLatLng);
        latLagCurrentScreenLocation.x += AppUtils.dpToPx(1);
        LatLng latLngIn1DpInRightSide = projection.fromScreenLocation(latLagCurrentScreenLocation);

        double distance = GeoUtils.calculateDistance(currentMarker.position, latLngIn1DpInRightSide);

        return GeoUtils.isInArea(mapCenterLatLong, centerLatLng, Double.valueOf(distance).intValue());
    }

    /**
     * Converts a horizontal screen offset into a ground distance, so the radius covers the same
     * screen span at any zoom. The offset is IN_RANGE_GRAVITY_RADIUS when the marker reports
     * isInMarkerArea and DEFAULT_GRAVITY_RADIUS otherwise.
     */
    private double getRadius(RecentAddressMarker recentAddressMarker) {
        Projection projection = googleMap.getProjection();
        Point markerCurrentScreenLocation = projection.toScreenLocation(recentAddressMarker.position);
        markerCurrentScreenLocation.x += recentAddressMarker.isInMarkerArea()
                ? RecentAddressMarker.IN_RANGE_GRAVITY_RADIUS
                : RecentAddressMarker.DEFAULT_GRAVITY_RADIUS;
        LatLng latLngIn1DpInRightSide = projection.fromScreenLocation(markerCurrentScreenLocation);

        return GeoUtils.calculateDistance(recentAddressMarker.position, latLngIn1DpInRightSide);
    }

    /**
     * Enabling turns every gesture on and then turns tilt and rotate back off; disabling turns
     * them all off.
     */
    private void setMapEnabled(boolean isEnabled) {
        UiSettings googleMapUiSettings = googleMap.getUiSettings();
        googleMapUiSettings.setAllGesturesEnabled(isEnabled);
        if (isEnabled) {
            googleMapUiSettings.setTiltGesturesEnabled(false);
            googleMapUiSettings.setRotateGesturesEnabled(false);
        }
    }
}
