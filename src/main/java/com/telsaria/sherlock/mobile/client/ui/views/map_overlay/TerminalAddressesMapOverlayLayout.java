/*
 * Overlays a Google map with one map marker and one floating info view per terminal address, and
 * highlights whichever address lies near the map center. bindGoogleMapFragment and
 * setMarkerPositionAnimator must be called before createMarkers, which rebuilds all markers and
 * registers each info view with the animator. The animator gets a fresh projection whenever the
 * map moves or stops. On each move, onMapMove sorts markers by distance to the camera target and
 * shows the nearest one's info view if it lies within GRAVITY_RADIUS on screen, dimming the rest.
 * selectTerminal instead animates the camera onto a chosen address's marker and tracks progress in
 * state.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TerminalAddressesMapOverlayLayout extends FrameLayout {

    /**
     * Square bitmap size in pixels, used only for the shape-based icon on API level 23 and below.
     */
    private static final int MARKER_SIZE = AppUtils.dpToPx(16);
    /**
     * Screen distance in pixels around the nearest marker within which the map center counts as on
     * that marker; getRadius turns it into a map distance at the current zoom.
     */
    private static final int GRAVITY_RADIUS = AppUtils.dpToPx(24);

    /**
     * Never assigned in this class; applyLogger in the metacode class sets it.
     */
    protected Logger logger;

    private GoogleMap googleMap;

    private ArrayList<TerminalAddressMarker> markers = new ArrayList<>();
    private MarkerPositionAnimator markerPositionAnimator;
    /**
     * Marker whose info view is shown as selected, or null when the center is near none.
     */
    private TerminalAddressMarker currentMarker = null;
    /**
     * Pull progress: setCurrentMarker resets it to DEFAULT, pullToCurrentMarker sets
     * PULLING_TO_MARKER, and the animation's finish callback sets PULLED_TO_MARKER.
     */
    private State state = State.DEFAULT;

    public enum State {
        DEFAULT, PULLING_TO_MARKER, PULLED_TO_MARKER, READY_TO_PULLING

    }

    public TerminalAddressesMapOverlayLayout(Context context) {
        this(context, null);
    }

    public TerminalAddressesMapOverlayLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        MetaHelper.createLoggers(this);
    }

    public TerminalAddressMarker getCurrentMarker() {
        return currentMarker;
    }

    public void setMarkerPositionAnimator(MarkerPositionAnimator markerPositionAnimator) {
        this.markerPositionAnimator = markerPositionAnimator;
    }

    public void bindGoogleMapFragment(GoogleMap map) {
        googleMap = map;
    }

    //============================== Create Terminal Address Markers ============================

    public void createMarkers(Address address, List<? extends Address> addressList) {
        // With no map bound the old markers stay in place; the animator is not null-checked, so it
        // must already be set.
        if (googleMap == null) {
            logger.d("google map is null");
            return;
        }
        logger.d("createMarkers");
        // Removing the previous set first means a second call with the same list does not
        // duplicate markers or views.
        clear();
        for (Address recentAddress : addressList) {
            markers.add(new TerminalAddressMarker(recentAddress, createMarker(recentAddress),
                    createInfoView(address, recentAddress)));
        }
        // Runs once every info view has been subscribed, so the animator has the current
        // projection for all of them.
        markerPositionAnimator.updateProjection(googleMap.getProjection());
    }

    public void clear() {
        if (ArrayUtils.isNotEmpty(markers)) {
            for (TerminalAddressMarker marker : markers) {
                marker.removeMarker();
            }
        }
        markers.clear();
        removeAllViews();
        currentMarker = null;
    }

    public void updateMarkersProjection() {
        // Needs a bound map, unlike onMapMoveStopped, which checks for null.
        markerPositionAnimator.updateProjection(googleMap.getProjection());
    }

    private Marker createMarker(Address recentAddress) {
        MarkerOptions options = new MarkerOptions()
                .icon(Build.VERSION.SDK_INT > 23 ?
                        UiHelper.createBitmapDescriptorFromVector(getContext(), R.drawable.ic_recent_address_marker_default) :
                        UiHelper.createBitmapDescriptorFromShape(getContext(), R.drawable.ic_recent_address_marker_default,
                                MARKER_SIZE, MARKER_SIZE))
                .position(new LatLng(recentAddress.latitude, recentAddress.longitude))
                .zIndex(1)
                .anchor(0.5f, 0.5f);
        return googleMap.addMarker(options);
    }

    private TerminalAddressInfoView createInfoView(Address address, Address terminalAddress) {
        TerminalAddressInfoView infoView = new TerminalAddressInfoView(getContext());
        infoView.setAddress(address, terminalAddress);
        addView(infoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every projection later passed to updateProjection reaches the animator with this view as
        // a subscriber.
        markerPositionAnimator.addSubscriber(infoView);
        return infoView;
    }

    //============================== Listeners ============================

    public void onMapMoveStopped() {
        if (googleMap != null) {
            markerPositionAnimator.updateProjection(googleMap.getProjection());
        }
    }

    private void pullToCurrentMarker(TerminalAddressMarker marker) {
        setCurrentMarker(marker);

        switch (state) {
            case PULLED_TO_MARKER:
                state = State.READY_TO_PULLING;
                break;
            case READY_TO_PULLING:
                state = State.DEFAULT;
                break;
            default:
                break;
        }
        // setCurrentMarker has just reset state to DEFAULT, so each call starts a new camera
        // animation.
        if (state == State.DEFAULT) {
            state = State.PULLING_TO_MARKER;
            // The animation runs 150 ms; a cancelled one leaves state at PULLING_TO_MARKER until
            // the next setCurrentMarker.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentMarker.getPosition()), 150, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    state = State.PULLED_TO_MARKER;
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    public void onMapMove() {
        markerPositionAnimator.updateProjection(googleMap.getProjection());
        if (ArrayUtils.isNotEmpty(markers)) {
            // Sorted in place, so index 0 below is the marker nearest the camera target.
            sortByDistanceToPin(markers);
            // One alpha is computed for all non-selected views, before any of them are hidden.
            final float alpha = getInfoViewAlpha();
            TerminalAddressMarker closestToPin = markers.get(0);
            Double radius = getRadius(closestToPin);
            // The radius is truncated to an int, e.g. 37.9 becomes 37.
            if (GeoUtils.isInArea(closestToPin.getPosition(),
                    googleMap.getCameraPosition().target,
                    radius.intValue())) {
                for (TerminalAddressMarker marker : markers) {
                    if (!marker.equals(closestToPin)) {
                        marker.hideInfoView(alpha);
                    }
                }
                // This also resets state to DEFAULT, even while a pull animation is running.
                setCurrentMarker(closestToPin);
            } else {
                for (TerminalAddressMarker marker : markers) {
                    marker.hideInfoView(alpha);
                }
                setCurrentMarker(null);
            }
        }
    }

    /**
     * Starts at 0.3 and drops to 0 if any pair of info views overlaps on screen, checking each
     * pair once (i < j). With three views where only 0 and 2 overlap, i = 0 finds j = 2 and the
     * result is 0. With zero or one marker the loops never run, so it stays 0.3.
     */
    private float getInfoViewAlpha() {
        float alpha = 0.3f;
        for (int i = 0; i < markers.size() - 1; i++) {
            View view1 = markers.get(i).getInfoView();
            for (int j = i + 1; j < markers.size(); j++) {
                View view2 = markers.get(j).getInfoView();
                if (checkInfoViewOverlapping(view1, view2)) {
                    // Leaves only the inner loop; the outer loop continues, but alpha cannot go
                    // back up.
                    alpha = 0f;
                    break;
                }
            }
        }
        return alpha;
    }

    private boolean checkInfoViewOverlapping(View first, View second) {
        Rect rectFirst = AppUtils.getRect(first);
        Rect rectSecond = AppUtils.getRect(second);
        // Rect.intersect is true only for a shared area of positive size, so views that merely
        // touch edges do not count; it also overwrites rectFirst with the intersection.
        return (rectFirst.intersect(rectSecond));
    }

    public void selectTerminal(Address address) {
        for (TerminalAddressMarker marker : markers){
            // Only the first marker with a matching id is pulled to; with no match nothing
            // changes.
            if (marker.getAddress().addressId == address.addressId) {
                pullToCurrentMarker(marker);
                break;
            }
        }
    }

    private void sortByDistanceToPin(ArrayList<TerminalAddressMarker> markers) {
        final LatLng target = googleMap.getCameraPosition().target;
        // Sorts in ascending distance, computing both distances afresh on every comparison.
        Collections.sort(markers, (markerFirst, markerSecond) -> Double.compare(GeoUtils.calculateDistance(markerFirst.getPosition(), target),
                GeoUtils.calculateDistance(markerSecond.getPosition(), target)));
    }

    /**
     * Converts GRAVITY_RADIUS from pixels to map distance by shifting the marker's screen point
     * right by that amount, projecting it back and measuring. Zooming in shrinks the result for
     * the same pixel radius.
     */
    private double getRadius(TerminalAddressMarker marker) {
        Projection projection = googleMap.getProjection();
        Point markerPoint = projection.toScreenLocation(marker.getPosition());
        markerPoint.x += GRAVITY_RADIUS;
        LatLng circleRadius = projection.fromScreenLocation(markerPoint);
        return GeoUtils.calculateDistance(marker.getPosition(), circleRadius);
    }

    private void setCurrentMarker(TerminalAddressMarker marker) {
        currentMarker = marker;
        state = TerminalAddressesMapOverlayLayout.State.DEFAULT;
        if (marker != null) {
            // A null marker only clears the selection; callers hide the info views themselves.
            marker.showInfoView();
        }
    }
}
