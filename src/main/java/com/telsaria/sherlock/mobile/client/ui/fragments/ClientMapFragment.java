/*
 * Hosts the app's map in a fragment that wraps its view in a touch-tracking layout, passes each
 * lifecycle step to an injected delegator, and styles and configures the map once it is ready.
 * Location runs in a fixed order: onMapReady turns on the my-location layer and requests fused
 * updates, the callback recenters on the first usable fix while autoCentering holds and then
 * unsubscribes, and onStop turns both off again. The shared flags autoCentering, cameraAnimating
 * and mapMovementState link touch, camera and location events, so a finished drag stops
 * recentering and idle events are filtered by what started the move. Route helpers fetch
 * coordinates off the main thread, fit the camera to them and grow a polyline along them.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.map.GetMapRouteAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.brooth.jeta.eventbus.SubscriptionHandler;

/**
 * Acts as its own camera CancelableCallback so animated moves can clear cameraAnimating, and as
 * the move-started listener once the first idle event has installed it.
 */
public class ClientMapFragment extends SupportMapFragment implements GoogleMap.CancelableCallback, OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener {

    protected ChinaFragmentDelegator delegator;

    protected ActionExecutor executor;

    protected Logger logger;

    /**
     * While true, location fixes and the first location after map ready move the camera; a touch
     * release, moveCamera and onUserCameraChange clear it, and this class never sets it back to
     * true.
     */
    public volatile boolean autoCentering = true;

    /**
     * Set when an animated gotoLocation starts and cleared in onFinish or onCancel; location fixes
     * that arrive in between are ignored so they do not fight the running animation.
     */
    public volatile boolean cameraAnimating = false;
    /**
     * Opt-in switch, false by default, checked in onMapReady, onStart and onStop before the
     * my-location layer or location updates are touched.
     */
    public volatile boolean myLocationEnable = false;

    private GoogleMap googleMap;

    /**
     * Zoom used when recentering on a fix; every idle event refreshes it from the camera, so
     * recentering keeps the user's last zoom.
     */
    protected float positionZoomLevel = 14;

    protected MapMovementState mapMovementState = new MapMovementState();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The delegator is only set after onCreate has injected it, so this branch runs on a later
        // attach of the retained instance, where onCreate is not called again, and re-injects
        // against the new activity.
        if(delegator != null) {
            MetaHelper.inject(this, activity);
            delegator.attach(this);
        }
    }

    protected SubscriptionHandler subscriptionHandler;

    protected boolean locationUpdatesRequested = false;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance means onCreate runs once, so the location client, callback and
        // injected fields survive activity recreation.
        setRetainInstance(true);
        // The metacode sets delegator only for an activity scope and executor only for the app
        // scope, so the fragment relies on both inject calls below.
        MetaHelper.inject(this);
        MetaHelper.inject(this, getActivity());
        MetaHelper.createLoggers(this);

        subscriptionHandler = MetaHelper.registerSubscriber(this);

        delegator.attach(this);

        delegator.onCreate(savedInstanceState);

        // Captured once so the callback can tell that GPS was switched on after creation; in that
        // case isGoToMyLocation forces the next idle event to be reported even though the move was
        // a developer animation.
        boolean isGpsEnabledOnCreate = AppUtils.isGpsProviderEnabled();
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult locationResult) {
                // A fix can arrive after the fragment has been detached, when getActivity would
                // return null.
                if (isAdded()) {
                    getActivity().runOnUiThread(() -> {
                        if (!cameraAnimating) {
                            mapMovementState.isGoToMyLocation = (!isGpsEnabledOnCreate && AppUtils.isGpsProviderEnabled());
                            updatePosition(locationResult.getLastLocation());
                            // Updates are removed after the first fix that is acted on, so later
                            // camera moves never come from this callback until updates are
                            // requested again.
                            locationClient.removeLocationUpdates(locationCallback);
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegator.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Touches reach TouchableWrapper before the map, which lets the end of a drag switch off
        // autoCentering.
        TouchableWrapper wrapper = new TouchableWrapper(getActivity());
        if (view != null) {
            wrapper.addView(view);
            return wrapper;
        } else return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMapAsync(this);
    }

    protected void initViews(final GoogleMap googleMap) {
        delegator.initViews();
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // Until the first idle event, move starts are only recorded and onCameraStartEvent is not
        // called.
        googleMap.setOnCameraMoveStartedListener(mapMovementReason -> mapMovementState.mapMovementReason = mapMovementReason);
        // The first idle reports the position unconditionally, then installs this fragment as move
        // listener and replaces itself with the filtering listener; onCameraPositionChange can
        // therefore run twice for this first idle.
        googleMap.setOnCameraIdleListener(() -> {
            CameraPosition cameraPosition = googleMap.getCameraPosition();
            onCameraPositionChange(cameraPosition);
            positionZoomLevel = cameraPosition.zoom;
            googleMap.setOnCameraMoveStartedListener(this);
            onCameraIdleEvent(googleMap);
            googleMap.setOnCameraIdleListener(() -> onCameraIdleEvent(googleMap));
        });
    }

    /**
     * Reports a position only for moves not started as a developer animation, or for a
     * gotoMyLocation jump. For example, an animated gotoLocation records
     * REASON_DEVELOPER_ANIMATION and is skipped unless isGoToMyLocation is true, which is then
     * cleared so it applies to one move only.
     */
    protected void onCameraIdleEvent(GoogleMap googleMap) {
        CameraPosition cameraPosition = googleMap.getCameraPosition();
        positionZoomLevel = cameraPosition.zoom;
        if (mapMovementState.mapMovementReason != GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION
                || mapMovementState.isGoToMyLocation) {
            mapMovementState.isGoToMyLocation = false;
            onCameraPositionChange(cameraPosition);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        delegator.onStart();

        GoogleMap map = getMap();

        // Restores location after onStop switched it off; it needs the map to be ready, otherwise
        // onMapReady does this step.
        if (myLocationEnable && map != null && !map.isMyLocationEnabled() && isLocationPermissionsGranted()) {
            setMyLocationEnabled();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        delegator.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegator.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegator.onStop();

        GoogleMap map = getMap();

        // Resetting locationUpdatesRequested lets setMyLocationEnabled register updates again on
        // the next start.
        if (myLocationEnable && map != null && map.isMyLocationEnabled() && isLocationPermissionsGranted()) {
            map.setMyLocationEnabled(false);
            locationUpdatesRequested = false;
        }
        // Removed whatever the flags say, so no fixes are delivered while the fragment is stopped.
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Both fine and coarse must be granted; if either is missing, location stays off.
     */
    private boolean isLocationPermissionsGranted() {
        return
                PermissionsUtils.isPermissionGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) &&
                        PermissionsUtils.isPermissionGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegator.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegator.onDestroy();
        // Stops event bus delivery to this fragment once it is destroyed.
        subscriptionHandler.unregisterAll();
    }

    protected void updatePosition(Location position) {
        // Skips the fix once the user has taken over the camera, while the fragment is not added,
        // or when the fix is null.
        if (isAdded() && position != null && autoCentering) {
            gotoLocation(new LatLng(position.getLatitude(), position.getLongitude()), positionZoomLevel);
        }
    }

    protected void onUserCameraChange() {
        if (autoCentering) {
            autoCentering = false;
        }
    }

    /**
     * Zero points return an empty list and one point is echoed back, both at once; two or more go
     * to GetMapRouteAction on a background task, and the callback later runs on the main thread. A
     * failed call or an empty route gives an empty list, never null.
     */
    protected void getRoute(LatLng[] points, GetRouteCallback callback) {
        Objects.requireNonNull(callback, "callback");
        Objects.requireNonNull(points, "points");

        if (points.length == 0) {
            callback.callback(Collections.emptyList());
            return;
        }

        if (points.length == 1) {
            callback.callback(Arrays.asList(points));
            return;
        }

        new AsyncTask<LatLng, LatLng[], List<LatLng>>() {

            @Override
            protected List<LatLng> doInBackground(LatLng[] latLngs) {
                // Names the worker thread so route requests can be told apart in thread dumps.
                Thread.currentThread().setName("calculate-route");
                List<LatLng> latLngList = new ArrayList<>();
                RestActionResult result = executor.execute(new GetMapRouteAction(latLngs));

                if (result.isSuccessful() &&
                        result.value != null &&
                        ArrayUtils.isNotEmpty(((RouteResponse) result.value).route)) {
                    for (CoordinateDto coordinateDto : ((RouteResponse) result.value).route) {
                        latLngList.add(new LatLng(coordinateDto.latitude, coordinateDto.longitude));
                    }
                }
                return latLngList;
            }

            @Override
            protected void onPostExecute(List<LatLng> route) {
                callback.callback(route);
            }
        }.execute(points);
    }

    /**
     * Uses the last known location, so nothing happens when the provider has none; the listener is
     * tied to the activity's lifecycle. Callers are expected to have checked permission.
     */
    @SuppressWarnings("MissingPermission")
    public void gotoMyLocation() {
        locationClient.getLastLocation().addOnSuccessListener(getActivity(),
                location -> {
                    if (location != null) {
                        mapMovementState.isGoToMyLocation = true;
                        // This overload uses zoom 14, not positionZoomLevel.
                        gotoLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                });
    }

    public void gotoLocation(LatLng ll) {
        // The shorter overloads fill in defaults: zoom 14, animated, bearing and tilt 0, 1000 ms
        // and no extra callback.
        gotoLocation(ll, 14F, true);
    }

    public void gotoLocation(LatLng ll, float zoom) {
        gotoLocation(ll, zoom, true);
    }

    public void gotoLocation(LatLng ll, float zoom, boolean animate) {
        gotoLocation(ll, zoom, animate, 0f, 0f, 1000, null);
    }

    public void gotoLocation(LatLng ll, float zoom, boolean animate, GoogleMap.CancelableCallback cancelableCallback) {
        gotoLocation(ll, zoom, animate, 0f, 0f, 1000, cancelableCallback);
    }

    public void gotoLocation(LatLng ll, float zoom, boolean animate, int animDuration) {
        gotoLocation(ll, zoom, animate, 0f, 0f, animDuration, null);
    }

    public void gotoLocation(LatLng ll, float zoom, boolean animate, float bearing, float tilt, int animDuration, GoogleMap.CancelableCallback cancelableCallback) {
        CameraPosition pos = CameraPosition.builder().target(ll).zoom(zoom).bearing(bearing).tilt(tilt).build();
        GoogleMap map = getMap();
        if (map != null) {
            // A caller's callback is wrapped so the fragment's onFinish or onCancel runs first and
            // always clears cameraAnimating.
            if (animate) {
                cameraAnimating = true;
                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(pos), animDuration, cancelableCallback == null ? this :
                        new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                ClientMapFragment.this.onFinish();
                                cancelableCallback.onFinish();
                            }

                            @Override
                            public void onCancel() {
                                ClientMapFragment.this.onCancel();
                                cancelableCallback.onCancel();
                            }
                        });
            } else {
                // An instant move does not set cameraAnimating, so location fixes keep being
                // handled.
                map.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
            }
        }
    }

    protected void showRoute(List<LatLng> route) {
        showRoute(route, true, 100);
    }

    protected void showRoute(final List<LatLng> route, final boolean animate, final int padding) {
        showRoute(route, animate, padding, null);
    }

    /**
     * Waits for the map-loaded callback before fitting the bounds, and that callback clears itself
     * so the route is fitted only once; a route that ArrayUtils.isNotEmpty rejects shows nothing.
     */
    protected void showRoute(final List<LatLng> route, final boolean animate, final int padding, final GoogleMap.CancelableCallback cancelableCallback) {
        if (ArrayUtils.isNotEmpty(route)) {
            getMap().setOnMapLoadedCallback(() -> {
                if (getMap() == null)
                    return;

                getMap().setOnMapLoadedCallback(null);

                LatLngBounds.Builder b = new LatLngBounds.Builder();
                for (LatLng point : route) {
                    b.include(point);
                }

                // Padding is in pixels around the route's bounds, 100 by default.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(b.build(), padding);

                moveCamera(cu, animate, cancelableCallback);

            });
        }
    }

    protected void moveCamera(CameraUpdate cu, boolean animate, GoogleMap.CancelableCallback cancelableCallback) {
        // Any move made through here stops recentering on later location fixes.
        autoCentering = false;
        try {
            if (animate) {
                getMap().animateCamera(cu, cancelableCallback);
            } else {
                getMap().moveCamera(cu);
                // moveCamera is instant, so onFinish is called directly to give callers the same
                // notification as the animated path.
                if (cancelableCallback != null)
                    cancelableCallback.onFinish();
            }
        } catch (Exception e) {
            // A failed camera update is reported as onCancel so the caller still gets an answer.
            e.printStackTrace();
            if (cancelableCallback != null)
                cancelableCallback.onCancel();
        }
    }

    @Override
    public void onFinish() {
        cameraAnimating = false;
    }

    @Override
    public void onCancel() {
        cameraAnimating = false;
    }

    private void setMapStyle(GoogleMap googleMap) {
        try {
            // setMapStyle returns false when the JSON cannot be parsed; a missing raw resource
            // throws instead, and both cases are only logged.
            boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), getMapStyleRes()));
            if (!success) {
                logger.e("Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            logger.e("Can't find style. Error: %s", e);
        }
    }

    /**
     * Subclasses can override this to supply a different raw style resource.
     */
    protected int getMapStyleRes() {
        return R.raw.map_main_style;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        initViews(googleMap);
        setMapStyle(googleMap);
        // Only on this first enable does the camera jump to the last known location, and only
        // while autoCentering is still true.
        if (myLocationEnable && !googleMap.isMyLocationEnabled() && isLocationPermissionsGranted()) {
            setMyLocationEnabled();
            if (autoCentering) {
                gotoMyLocation();
            }
        }
    }

    /**
     * The flag makes repeated calls from onMapReady and onStart register a single request; fixes
     * are asked for every 20 s and delivered on the main looper. googleMap must already be set, so
     * this only runs after onMapReady.
     */
    @SuppressWarnings("MissingPermission")
    public void setMyLocationEnabled(){
        if (!locationUpdatesRequested) {
            locationUpdatesRequested = true;
            googleMap.setMyLocationEnabled(true);
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(20000);
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    public GoogleMap getMap() {
        return googleMap;
    }

    protected BitmapDescriptor getStopDrawable(List<Stop> stops, int index) {
        return getStopDrawable(stops, index, 1);
    }

    protected BitmapDescriptor getStopDrawable(List<Stop> stops, int index, float scale) {
        // Index 0 picks the pickup icon, the last index the drop-off icon and any other the
        // intermediate icon; a single stop is index 0 and shows as pickup.
        int iconRes = index == 0 ? R.drawable.ic_map_pickup : index == stops.size() - 1 ? R.drawable.ic_map_dropoff : R.drawable.ic_map_intermediate;
        return UiHelper.createBitmapDescriptorFromVector(getContext(), iconRes, scale);
    }

    protected void animatePolyLine(final List<LatLng> points, final Polyline currentRoute) {
        // Grows the line over 800 ms after an 800 ms delay, appending only the points not yet
        // drawn; it assumes currentRoute holds a prefix of points, usually none.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(800);
        animator.setStartDelay(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            List<LatLng> currentPoints = currentRoute.getPoints();
            int currentSize = currentPoints.size();
            int animatedValue = (int) valueAnimator.getAnimatedValue();
            // Multiplying first keeps integer division from truncating to zero: with 50 points and
            // a value of 40, nextIndex is 40 * 50 / 100 = 20, so points 0 to 19 are drawn.
            int nextIndex = animatedValue * points.size() / 100;
            if (currentSize < nextIndex) {
                currentPoints.addAll(points.subList(currentSize, nextIndex));
                currentRoute.setPoints(currentPoints);
            }
        });
        animator.start();
    }

    protected Polyline createRoutePolyline(CustomerType type) {
        PolylineOptions options = new PolylineOptions();
        options.width(10);
        // RETAIL uses the individual colour; every other type uses the corporate colour.
        options.color(ContextCompat.getColor(MetaHelper.app(), type == CustomerType.RETAIL ? R.color.individual_route_color : R.color.corporate_route_color));
        options.startCap(new RoundCap());
        options.endCap(new RoundCap());
        options.jointType(JointType.ROUND);
        return getMap().addPolyline(options);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        mapMovementState.mapMovementReason = reason;
        onCameraStartEvent(reason);
    }

    /**
     * Hook for subclasses; the base class does nothing with the new position.
     */
    protected void onCameraPositionChange(CameraPosition cameraPosition) {}

    protected void onCameraStartEvent(int reason) {}

    /**
     * Shared by the camera listeners and the location paths: the reason for the latest move, and
     * whether that move came from gotoMyLocation or a GPS switch-on.
     */
    public class MapMovementState {
        public int mapMovementReason;
        boolean isGoToMyLocation = false;
        protected MapMovementState() {}
    }

    /**
     * Touch hooks called from TouchableWrapper before the map sees the event.
     */
    protected void onUserTouchDown() {}

    protected void onUserTouchUp() {}

    /**
     * Receives the route points on the main thread, or at once for zero or one point.
     */
    public interface GetRouteCallback {
        void callback(List<LatLng> route);
    }

    public class TouchableWrapper extends FrameLayout {

        /**
         * With a threshold of 0, any release at least 1 ms after the press counts: a tap held 80
         * ms gives 80 > 0 and turns autoCentering off.
         */
        private static final long SCROLL_TIME_THRESHOLD = 0;
        private long lastTouched = 0L;

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onUserTouchDown();
                    lastTouched = SystemClock.uptimeMillis();
                    break;

                case MotionEvent.ACTION_UP:
                    onUserTouchUp();
                    // we may have scrolled the map
                    if (SystemClock.uptimeMillis() - lastTouched > SCROLL_TIME_THRESHOLD) {
                        onUserCameraChange();
                    }
                    break;

                default:
                    break;
            }
            // Always passed on, so the map still handles every gesture.
            return super.dispatchTouchEvent(ev);
        }
    }
}
