/*
 * Shows one booking on a map as a route polyline, stop markers and an animated driver car, and
 * keeps them current as booking updates and driver positions arrive. The booking comes in through
 * the fragment arguments. initViews draws it once, and onJobUpdatedEvent and
 * onReceivedDriverPosition pass later data into updateMap, which picks the marker and camera
 * behaviour by booking status. Route points are fetched off the main thread in getRoute, and the
 * subscriptionRunning flag drops updates that arrive while a fetch is still pending. The car
 * animation reports each step back so the polyline can be trimmed to the part still ahead of the
 * driver, and mapContext keeps the last applied booking and passed stop so that changes can be
 * detected.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.driver.DriverRouteData;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;
import com.telsaria.sherlock.mobile.client.services.HistoryItemActivitySubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.driver_animation.HistoryDriverCarAnimation;
import com.telsaria.sherlock.mobile.client.ui.views.map_overlay.AnimatedCar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryItemMapFragment extends ClientMapFragment implements HistoryDriverCarAnimation.DriverPositionUpdateListener {

    /**
     * Zoom used by the one-argument gotoLocation, so any single-point showRoute also lands at this
     * zoom.
     */
    private static final int SINGLE_POSITION_ZOOM = 17;

    /**
     * Leaves room for the driver panel while a driver is assigned from DRIVER_ON_WAY to
     * PASSENGER_ON_BOARD; isDriverOutOfScreen also takes it as the top edge of the visible area.
     */
    private static final int MAP_PADDING_TOP_WITH_DRIVER_VIEW = AppUtils.dpToPx(160);
    private static final int MAP_PADDING_TOP_NO_DRIVER = AppUtils.dpToPx(48);

    /**
     * Filled by the static block below; newInstance depends on it, so it must be set before the
     * first instance is built.
     */
    @Inject
    protected static Provider<HistoryItemMapFragment> provider;
    @Inject
    protected GetDirectionDataAction getDirectionDataAction;
    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected RouteUtils routeUtils;

    static {
        MetaHelper.injectStatic(HistoryItemMapFragment.class);
    }

    /**
     * Builds the fragment through the injected provider and stores the map options and the
     * serialized booking; initViews reads the booking back under "BOOKING_DETAILS", so both keys
     * must stay in step.
     */
    public static HistoryItemMapFragment newInstance(GoogleMapOptions mapOptions, BookingDetails bookingDetails) {
        HistoryItemMapFragment mapFragment = provider.get();
        Bundle args = new Bundle();
        args.putParcelable("MapOptions", mapOptions);
        args.putSerializable("BOOKING_DETAILS", bookingDetails);
        mapFragment.setArguments(args);

        return mapFragment;
    }

    /**
     * One polyline is reused for every route update. updateMap creates it lazily, and
     * onDriverPositionUpdatedByAnimation may remove it and set it to null, after which the next
     * updateMap builds a new one.
     */
    protected Polyline currentRoutePolyline;

    private HistoryDriverCarAnimation driverCarAnimation;
    private NetworkConnectionReceiver networkConnectionReceiver;
    /**
     * Last zoom seen by the camera-move listener; it starts at 0, so the first move with a
     * non-zero zoom is reported as a change.
     */
    private float mapZoomSnapshot;

    /**
     * True only while a finger is down; while set, the status handlers leave the camera alone.
     */
    protected boolean userTouchOnMap = false;
    /**
     * Set on the first touch and never cleared in this class, so once the user has touched the
     * map, any later camera change turns auto-centering off.
     */
    private boolean userTouchedOnMap = false;

    /**
     * While true, status handlers fit the camera to the route; once false, they only re-center
     * when the driver leaves the visible area.
     */
    protected volatile boolean addressAutoCenteringEnabled = true;
    private Subscription getRouteSubscription;
    private final HistoryStopMarkersManager stopMarkersManager = new HistoryStopMarkersManager();

    /**
     * Set by updateMap before a route request and cleared when getRoute delivers or fails, in
     * onStop, and directly in the one-stop special-route branch that never calls getRoute.
     */
    private final AtomicBoolean subscriptionRunning = new AtomicBoolean(false);

    /**
     * Snapshot of the last applied booking and passed stop; written at the end of updateMap and
     * compared with each incoming update.
     */
    private final MapContext mapContext = new MapContext();

    /**
     * Serves both as the fragment's change-detection snapshot and as the request argument for the
     * direction action; equals and hashCode look only at the booking, not at the passed stop id.
     */
    public static class MapContext {
        public BookingDetails bookingDetails;
        @Nullable
        public UUID lastPassedStopId;

        public MapContext(BookingDetails bookingDetails, @Nullable UUID lastPassedStopId) {
            this.bookingDetails = bookingDetails;
            this.lastPassedStopId = lastPassedStopId;
        }

        public MapContext() {
        }

        public CustomerType getCustomerType() {
            return bookingDetails.customerType;
        }

        /**
         * Null counts as a value of its own: null to an id is a change, an id to null is a change,
         * and null to null is not.
         */
        public boolean isLastPassedStopIdChanged(UUID lastPassedStopIdNew) {
            return (lastPassedStopId == null && lastPassedStopIdNew != null) ||
                    (lastPassedStopId != null && !lastPassedStopId.equals(lastPassedStopIdNew));
        }

        /**
         * Compares statuses by id; when no booking is stored yet, any non-null status counts as a
         * change, so the first updateMap sees a status change.
         */
        public boolean isBookingStatusChanged(BookingStatus bookingStatusNew) {
            return (bookingDetails == null && bookingStatusNew != null) ||
                    (bookingDetails != null && !bookingDetails.status.getId().equals(bookingStatusNew.getId()));
        }

        /**
         * Only the en-route states need the route cut behind the moving car;
         * onDriverPositionUpdatedByAnimation checks this before trimming.
         */
        public boolean isRequireTrimRouteStatus() {
            return bookingDetails.status == BookingStatus.DRIVER_ON_WAY ||
                    bookingDetails.status == BookingStatus.PASSENGER_ON_BOARD;
        }

        /**
         * Compares the stop count and then each position pairwise in order, so the same stops in a
         * new order count as a change; with no stored booking, any non-empty list counts as
         * changed.
         */
        public boolean isStopsChanged(List<Stop> stopsNew) {
            List<Stop> stops = bookingDetails == null ? Lists.newArrayList() : bookingDetails.getStops();


            if (stops.size() != stopsNew.size()) {
                return true;
            }

            for (int i = 0; i < stops.size(); i++) {
                LatLng prev = stops.get(i).getStopPosition();
                LatLng next = stopsNew.get(i).getStopPosition();

                if (!prev.equals(next)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            MapContext that = (MapContext) o;
            return Objects.equals(bookingDetails, that.bookingDetails);
        }

        @Override
        public int hashCode() {
            return Objects.hash(bookingDetails);
        }
    }

    /**
     * Tracks connectivity from system broadcasts; it starts as connected and keeps its last value
     * when either network info is unavailable.
     */
    public static class NetworkConnectionReceiver extends BroadcastReceiver {
        @Inject
        protected ConnectivityManager connectivityManager;

        private boolean networkConnected = true;

        public NetworkConnectionReceiver() {
            MetaHelper.inject(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // The state changes only when both infos are present; it is then connected if either
            // mobile or Wi-Fi is connected.
            if (mobile != null && wifi != null) {
                if(mobile.isConnected() || wifi.isConnected()) {
                    networkConnected = true;
                } else {
                    networkConnected = false;
                }
            }
        }

        public boolean isNetworkConnected() {
            return networkConnected;
        }

        public void register(Context context) {
            // Unregisters first, so calling register again does not add a second registration.
            unregister(context);

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, filter);
        }

        public void unregister(Context context) {
            // unregisterReceiver throws when the receiver is not registered; swallowing it lets
            // register and onDestroy call this without tracking state.
            try {
                context.unregisterReceiver(this);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here but registered only in onActivityCreated; onDestroy unregisters it.
        networkConnectionReceiver = new NetworkConnectionReceiver();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        networkConnectionReceiver.register(requireContext());
    }

    @Override
    protected void initViews(GoogleMap googleMap) {
        super.initViews(googleMap);
        BookingDetails bookingDetails = (BookingDetails) getArguments().getSerializable("BOOKING_DETAILS");
        // First draw, using the booking passed to newInstance and the passed stop id saved in
        // preferences for that booking.
        updateMap(bookingDetails, getLastPassedStopId(bookingDetails.getId()));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // Only real zoom changes are passed to the car animation; pans at the same zoom are
        // ignored.
        googleMap.setOnCameraMoveListener(() -> {
            float currentZoom = getMap().getCameraPosition().zoom;
            if (mapZoomSnapshot != currentZoom) {
                onMapZoomChanged(currentZoom);
                mapZoomSnapshot = currentZoom;
            }
        });

        // Exists only after onMapReady; the marker helpers check it for null, while the route
        // callbacks use it directly.
        driverCarAnimation = new HistoryDriverCarAnimation(googleMap, requireContext(), prefs, this);
    }

    private void onMapZoomChanged(float mapZoom) {
        if (driverCarAnimation != null) {
            driverCarAnimation.onMapZoomChanged(mapZoom);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clears the busy flag as well, because a cancelled request runs neither its result nor
        // its error handler and would otherwise block every later updateMap.
        if (getRouteSubscription != null) {
            getRouteSubscription.unsubscribe();
        }
        subscriptionRunning.set(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, while the context is still available.
        networkConnectionReceiver.unregister(requireContext());
        super.onDestroy();
    }

    @Override
    public void onUserTouchDown() {
        userTouchOnMap = true;
        userTouchedOnMap = true;
    }

    @Override
    public void onUserTouchUp() {
        userTouchOnMap = false;
    }

    @Override
    protected void onCameraPositionChange(CameraPosition cameraPosition) {
        super.onCameraPositionChange(cameraPosition);
        // Programmatic camera moves before the first touch keep auto-centering on; any camera
        // change after a touch turns it off for the fragment's lifetime.
        if (userTouchedOnMap && addressAutoCenteringEnabled) {
            addressAutoCenteringEnabled = false;
        }
    }

    /**
     * May be called off the main thread, so the update is posted to the UI thread; the passed stop
     * id is re-read from preferences, and nothing happens while detached.
     */
    protected void onJobUpdatedEvent(final HistoryItemActivitySubscriptionService.JobUpdatedEvent bookingJobUpdated) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            updateMap(bookingJobUpdated.getBookingDetails(), getLastPassedStopId(bookingJobUpdated.getBookingDetails().id));
        });
    }

    /**
     * Appends the received path to the car animation and then replaces the driver's position with
     * the animation's current one, so markers and camera follow the animated car rather than the
     * raw fix. Without a usable driver (missing coordinates or a supermarket booking) the car is
     * hidden and the map is not updated.
     */
    public void onReceivedDriverPosition(BookingDetails bookingDetails,
                                         @Nullable UUID lastPassedStopId,
                                         List<DriverRouteData> driverRoute) {
        if (getMap() == null) {
            return;
        }
        if (!isDriverExists(bookingDetails)) {
            removeDriverPositionMarker();
            return;
        }

        driverCarAnimation.appendRoutePoints(bookingDetails.driver, driverRoute);
        bookingDetails.driver.setPosition(driverCarAnimation.getDriverPosition());
        updateMap(bookingDetails, lastPassedStopId);
    }

    /**
     * Ignores bookings without stops and any call made while a route request is running. Otherwise
     * it computes change flags against the previous snapshot, sets padding, rebuilds markers when
     * needed and dispatches by status. The snapshot is written last, so the flags always compare
     * against the previously applied booking.
     */
    private void updateMap(final BookingDetails bookingDetails, final UUID lastPassedStopId) {
        if (bookingDetails == null || ArrayUtils.isEmpty(bookingDetails.getStops())) {
            return;
        }

        // skip the update while a previous route request is still running
        if (!subscriptionRunning.compareAndSet(false, true)) {
            return;
        }

        if (currentRoutePolyline == null) {
            // Styled from the customer type of the first booking that reaches this point; later
            // bookings reuse the same polyline.
            currentRoutePolyline = createRoutePolyline(bookingDetails.customerType);
        }

        boolean bookingStatusChanged = mapContext.isBookingStatusChanged(bookingDetails.status);
        boolean isDriverExists = isDriverExists(bookingDetails);
        // The marker manager, not MapContext.isStopsChanged, decides whether the stop list is new.
        boolean isStopsChanged = stopMarkersManager.isNewRoute(bookingDetails.getStops());

        updateMapPadding(bookingDetails);
        updateRouteMarkers(bookingDetails, lastPassedStopId, bookingStatusChanged, isStopsChanged);

        switch (bookingDetails.status) {
            case WAITING_FOR_PAYMENT:
            case WAITING_FOR_CONFIRMATION:
            case NEW:
            case BOOKED:
                updateMapToBookedStatus(bookingDetails, lastPassedStopId);
                break;
            case DRIVER_ON_WAY:
                updateMapToDriverOnWayStatus(bookingDetails, lastPassedStopId, isDriverExists, bookingStatusChanged, isStopsChanged);
                break;
            case DRIVER_AT_PICKUP:
                updateMapToDriverAtPickUpStatus(bookingDetails, lastPassedStopId, isDriverExists, bookingStatusChanged, isStopsChanged);
                break;
            case PASSENGER_ON_BOARD:
                updateMapToPOBStatus(bookingDetails, lastPassedStopId, isDriverExists, bookingStatusChanged, isStopsChanged);
                break;
            case CANCELLED:
            case DONE:
                updateMapToFinishedStatus(bookingDetails, lastPassedStopId);
                break;
            default:
                break;
        }
        mapContext.bookingDetails = bookingDetails;
        mapContext.lastPassedStopId = lastPassedStopId;
    }

    private void updateMapPadding(BookingDetails bookingDetails) {
        // Example: a booking with a driver in DRIVER_ON_WAY gets 160dp top padding, and a BOOKED
        // one gets 48dp. The test assumes DRIVER_ON_WAY to PASSENGER_ON_BOARD form a continuous id
        // range; the bottom padding is fixed at 16dp.
        int mapPaddingTop = bookingDetails.driver != null && bookingDetails.status.getId() >= BookingStatus.DRIVER_ON_WAY.getId()
                && bookingDetails.status.getId() <= BookingStatus.PASSENGER_ON_BOARD.getId() ? MAP_PADDING_TOP_WITH_DRIVER_VIEW : MAP_PADDING_TOP_NO_DRIVER;
        getMap().setPadding(0, mapPaddingTop, 0, AppUtils.dpToPx(16));
    }

    /**
     * Markers are rebuilt only when the status, the stops or the passed stop changed; otherwise
     * the existing ones stay. The callback returns null to leave a stop without a marker.
     */
    private void updateRouteMarkers(final BookingDetails bookingDetails, UUID lastPassedStopId, boolean bookingStatusChanged,
                                    boolean isStopsChanged) {
        List<Stop> stops = bookingDetails.getStops();

        if (bookingStatusChanged || isStopsChanged || mapContext.isLastPassedStopIdChanged(lastPassedStopId)) {
            stopMarkersManager.removeMarkers();
            stopMarkersManager.createMarker(stops, ((markerOptions, index) -> {
                Marker marker = null;

                switch (bookingDetails.status) {
                    case DRIVER_ON_WAY:
                        // While the driver heads to pickup, only the first stop (the pickup) gets
                        // a marker.
                        if (index == 0) {
                            marker = getMap().addMarker(markerOptions);
                        }
                        break;
                    case PASSENGER_ON_BOARD:

                        // With an unknown or as-directed destination, the pickup at index 0 gets
                        // no marker.
                        if (bookingDetails.routeInfo.destinationUnknown && index == 0) {
                            break;
                        }
                        if (bookingDetails.routeInfo.asDirected && index == 0) {
                            break;
                        }

                        // No passed stop gives 0, so stop 1 is marked; with stops A, B, C and B
                        // passed (index 1), only C is marked. An id missing from the list gives
                        // -1, which points at index 0.
                        int lastPassedIndex = lastPassedStopId == null ? 0 :
                                Iterables.indexOf(stops, s -> lastPassedStopId.equals(s.id));

                        if (index == lastPassedIndex + 1) {
                            marker = getMap().addMarker(markerOptions);
                        }

                        // Once the last stop itself has been passed, that stop keeps its marker.
                        if (lastPassedIndex == stops.size() - 1 && index == lastPassedIndex) {
                            marker = getMap().addMarker(markerOptions);
                        }
                        break;
                    default:
                        // All other statuses mark every stop.
                        marker = getMap().addMarker(markerOptions);
                        break;
                }

                return marker;
            }));
        }
    }

    private void updateMapToBookedStatus(BookingDetails bookingDetails, UUID lastPassedStopId) {
        // A non-simple route with one stop needs no directions: the camera goes to the stop, the
        // polyline is cleared and the busy flag is released here, since getRoute is not called.
        if (isSpecialRoute(bookingDetails) && bookingDetails.getStops().size() == 1) {
            gotoLocation(bookingDetails.getStops().get(0).getStopPosition());
            currentRoutePolyline.setPoints(Lists.newArrayList());
            subscriptionRunning.set(false);
        } else {
            getRoute(bookingDetails, lastPassedStopId, (routePoints) -> {
                if (isAdded() && getActivity() != null) {
                    currentRoutePolyline.setPoints(routePoints);
                    gotoLocation(bookingDetails.getStops().get(0).getStopPosition());
                }
            });
        }
    }

    protected void updateMapToDriverOnWayStatus(BookingDetails bookingDetails, UUID lastPassedStopId, boolean isDriverExists,
                                                boolean bookingStatusChanged, boolean isStopsChanged) {
        Driver driver = bookingDetails.driver;

        // Supermarket bookings show no polyline in this state; otherwise the route is cut at the
        // car's animated position, falling back to the full route while no position is known.
        getRoute(bookingDetails, lastPassedStopId, (routePoints) -> {
            if (isAdded() && getActivity() != null) {
                if (SupermarketBookingUtils.isSupermarketBooking(bookingDetails)) {
                    currentRoutePolyline.setPoints(Collections.emptyList());
                } else {
                    List<LatLng> basicRoutePoints = trimRouteByDriverPosition(routePoints, driverCarAnimation.getDriverPosition());
                    currentRoutePolyline.setPoints(basicRoutePoints != null ? basicRoutePoints : routePoints);
                }
            }
        });

        // Camera rule: nothing while touching; with auto-centering on, refit when a driver exists
        // or the status or stops changed; once it is off, only follow the driver when it leaves
        // the visible area.
        if (!userTouchOnMap) {
            if (addressAutoCenteringEnabled) {
                if (isDriverExists || bookingStatusChanged || isStopsChanged) {
                    showRouteToPickup(bookingDetails, isDriverExists);
                }
            } else if (isDriverExists && isDriverOutOfScreen(driver.getPosition())) {
                gotoLocation(driver.getPosition(), positionZoomLevel);
            }
        }
    }

    /**
     * Fits the driver and the pickup, or goes to the pickup alone at SINGLE_POSITION_ZOOM when
     * there is no driver.
     */
    protected void showRouteToPickup(BookingDetails bookingDetails, boolean isDriverExists) {
        Stop pickupPoint = bookingDetails.getStops().get(0);
        showRoute(isDriverExists ?
                Lists.newArrayList(bookingDetails.driver.getPosition(), pickupPoint.getStopPosition()) :
                Lists.newArrayList(pickupPoint.getStopPosition())
        );
    }

    private void updateMapToDriverAtPickUpStatus(BookingDetails bookingDetails, UUID lastPassedStopId, boolean isDriverExists,
                                                 boolean bookingStatusChanged, boolean isStopsChanged) {

        Driver driver = bookingDetails.driver;

        getRoute(bookingDetails, lastPassedStopId, (routePoints) -> {
            if (isAdded() && getActivity() != null) {
                // At pickup the route is drawn whole, without trimming.
                currentRoutePolyline.setPoints(routePoints);
            }
        });

        if (!userTouchOnMap) {
            if (addressAutoCenteringEnabled) {
                if (isDriverExists || bookingStatusChanged || isStopsChanged) {
                    showRouteToPickup(bookingDetails, isDriverExists);
                }
            } else if (isDriverExists && isDriverOutOfScreen(driver.getPosition())) {
                gotoLocation(driver.getPosition(), positionZoomLevel);
            }
        }
    }

    private void updateMapToPOBStatus(BookingDetails bookingDetails, UUID lastPassedStopId, boolean isDriverExists,
                                      boolean bookingStatusChanged, boolean isStopsChanged) {
        List<Stop> stops = bookingDetails.getStops();
        Driver driver = bookingDetails.driver;

        getRoute(bookingDetails, lastPassedStopId, (routePoints) -> {
            if (isAdded() && getActivity() != null) {
                List<LatLng> basicRoutePoints = trimRouteByDriverPosition(routePoints, driverCarAnimation.getDriverPosition());
                currentRoutePolyline.setPoints(basicRoutePoints != null ? basicRoutePoints : routePoints);
            }
        });

        if (!userTouchOnMap) {
            if (addressAutoCenteringEnabled) {
                if (isDriverExists || bookingStatusChanged || isStopsChanged) {

                    // With an unknown or as-directed destination and only the pickup stop, there
                    // is no next stop to frame, so only the driver is centered.
                    if ((bookingDetails.routeInfo.destinationUnknown ||
                            bookingDetails.routeInfo.asDirected) && stops.size() == 1) {

                        if (isDriverExists)
                            gotoLocation(driver.getPosition());
                        return;
                    }

                    // Frames the driver together with the next unpassed stop, or that stop alone.
                    List<LatLng> latLngs = isDriverExists ?
                            Lists.newArrayList(driver.getPosition(), getNextStop(stops, lastPassedStopId).getStopPosition()) :
                            Lists.newArrayList(getNextStop(stops, lastPassedStopId).getStopPosition());
                    showRoute(latLngs);
                }
            } else if (isDriverExists && isDriverOutOfScreen(driver.getPosition())) {
                gotoLocation(driver.getPosition(), positionZoomLevel);
            }
        }
    }

    /**
     * Defaults to the second stop (or the only one); with a passed id, returns the following stop,
     * or the passed one when it is last. Example with A, B, C: B passed gives C, C passed gives C,
     * an unknown id gives B.
     */
    private Stop getNextStop(List<Stop> stops, @Nullable UUID lastPassedStopId) {
        Stop next;
        if (stops.size() == 1) {
            next = stops.get(0);
        } else {
            next = stops.get(1);
        }

        if (lastPassedStopId == null) {
            return next;
        }

        int index = Iterables.indexOf(stops, s -> lastPassedStopId.equals(s.id));

        return index == -1 ? next : (
                index == stops.size() - 1 ? stops.get(index) : stops.get(index + 1));
    }

    /**
     * Finished bookings hide the car, draw the full route and fit every stop that has a position.
     */
    private void updateMapToFinishedStatus(BookingDetails bookingDetails, UUID lastPassedStopId) {
        List<Stop> stops = bookingDetails.getStops();
        removeDriverPositionMarker();

        getRoute(bookingDetails, lastPassedStopId, (routePoints) -> {
            if (isAdded() && getActivity() != null) {
                currentRoutePolyline.setPoints(routePoints);
            }
        });

        if (!userTouchOnMap) {
            showRoute(
                    FluentIterable.from(stops)
                            .filter(s -> s.getStopPosition() != null)
                            .transform(Stop::getStopPosition)
                            .toList());
        }
    }

    /**
     * Cancels any earlier request, computes the route on a new thread and turns the response into
     * LatLng points (an empty list when the response is null or empty), then delivers them on the
     * main thread. The busy flag is cleared after the callback or on error. The callback can run
     * after the fragment detaches, which is why each caller checks isAdded.
     */
    protected void getRoute(final BookingDetails bookingDetails, final UUID lastPassedStopId, GetRouteCallback callback) {
        if (this.getRouteSubscription != null) {
            this.getRouteSubscription.unsubscribe();
        }

        this.getRouteSubscription = Observable.fromCallable(
                () -> {
                    RouteResponse route = getDirectionDataAction.getRoute(new MapContext(bookingDetails, lastPassedStopId));
                    return route == null || ArrayUtils.isEmpty(route.route) ? new ArrayList<LatLng>() : FluentIterable.from(route.route).
                            transform(dto -> new LatLng(dto.latitude, dto.longitude)).toList();
                }).subscribeOn(Schedulers.newThread()).doOnError(thr -> {
            subscriptionRunning.set(false);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(routePoints -> {
                    callback.callback(routePoints);
                    subscriptionRunning.set(false);
                }, thr -> subscriptionRunning.set(false));
    }

    public void removeDriverPositionMarker() {
        if (driverCarAnimation != null) {
            driverCarAnimation.startHideAnimation();
        }
    }

    public void updateDriverPositionMarker(Driver driver) {
        if (driverCarAnimation != null) {
            driverCarAnimation.updateDriverCarPositionMarker(driver);
        }
    }

    /**
     * Does nothing for an empty route or a missing map; a single point goes through gotoLocation
     * at SINGLE_POSITION_ZOOM instead of the superclass bounds fit.
     */
    @Override
    public void showRoute(List<LatLng> route) {
        if (ArrayUtils.isNotEmpty(route) && getMap() != null) {
            if (route.size() == 1) {
                gotoLocation(route.get(0));
            } else {
                super.showRoute(route);
            }
        }
    }

    @Override
    public void gotoLocation(LatLng latLng) {
        gotoLocation(latLng, HistoryItemMapFragment.SINGLE_POSITION_ZOOM);
    }

    /**
     * Runs for each animated car step. In en-route states it trims the polyline to start at the
     * car. When offline and the car is not near any interval of the polyline (index -1), the
     * polyline is removed and set to null, and the next updateMap creates a new one. An empty trim
     * result leaves the polyline unchanged.
     */
    @Override
    public void onDriverPositionUpdatedByAnimation(LatLng driverPosition) {
        if (currentRoutePolyline != null) {
            if (mapContext.isRequireTrimRouteStatus()) {

                if (!networkConnectionReceiver.isNetworkConnected()) {
                    int nearestIntervalIndex = routeUtils.
                            findStartIndexOfNearestRouteIntervalFromPoint(currentRoutePolyline.getPoints(), driverPosition);
                    if (nearestIntervalIndex == -1) {
                        currentRoutePolyline.remove();
                        currentRoutePolyline = null;
                        return;
                    }
                }

                List<LatLng> result = trimRouteByDriverPosition(currentRoutePolyline.getPoints(), driverPosition);
                if (ArrayUtils.isNotEmpty(result)) {
                    currentRoutePolyline.setPoints(result);
                }
            }
        }
    }

    /**
     * Returns null while the car has no position; callers then use the untrimmed route.
     */
    private List<LatLng> trimRouteByDriverPosition(List<LatLng> routePoints, LatLng driverPosition) {
        return driverPosition != null ? routeUtils.trimRouteFromPoint(routePoints, driverPosition) : null;
    }

    private UUID getLastPassedStopId(UUID bookingId) {
        // The passed stop id is stored per booking under this prefix; missing or blank means no
        // stop passed, and UUID.fromString throws on a malformed value.
        String key = "JOB_DRIVER_PASSED_STOP_ID_" + bookingId;
        String lastPassedId = prefs.getString(key, null);
        return StringUtils.isBlank(lastPassedId) ? null : UUID.fromString(lastPassedId);
    }

    private boolean isDriverOutOfScreen(LatLng position) {
        // The visible area spans the full screen width and runs from the driver-panel padding plus
        // one marker height down to the view's height.
        return !UiHelper.checkPinOnScreenVisible(getMap(),
                position,
                AnimatedCar.MARKER_HEIGHT,
                0,
                AppUtils.getScreenWidth(),
                MAP_PADDING_TOP_WITH_DRIVER_VIEW + AnimatedCar.MARKER_HEIGHT,
                getView().getHeight());
    }

    protected boolean isDriverExists(BookingDetails bookingDetails) {
        // A driver counts only with both coordinates set, and never for supermarket bookings.
        return bookingDetails.driver != null && bookingDetails.driver.latitude != null && bookingDetails.driver.longitude != null
                && !SupermarketBookingUtils.isSupermarketBooking(bookingDetails);
    }

    private boolean isSpecialRoute(BookingDetails bookingDetails) {
        // A missing routeInfo counts as a simple route.
        return bookingDetails.routeInfo != null && !bookingDetails.routeInfo.isSimpleRoute();
    }
}
