/*
 * Draws a booking's stops and route on a lite-mode map sized for a list preview snapshot.
 * newInstance builds the fragment through the statically injected provider and switches the
 * supplied options to lite mode with no toolbar. updateRoute compares the booking's stops with the
 * markers already placed; when they match it only recolours the route. Otherwise it clears the old
 * markers and polyline, adds one marker per stop, and either centres on a single point or asks
 * getRoute for a path and frames it through showRoute. Callers that need the map before it exists
 * queue through getMap(OnMapReadyCallback), and onMapReady drains that queue.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.brooth.jeta.Provider;

public class BookingItemPreviewMapFragment extends ClientMapFragment {

    /**
     * Camera zoom used when the booking has a single distinct point, so there are no bounds to
     * fit.
     */
    public static final float NO_ROUTE_ZOOM = 16;

    /**
     * Assigned by the static block below; newInstance calls get() on it, so it must be set before
     * any fragment is created.
     */
    protected static Provider<BookingItemPreviewMapFragment> provider;

    /**
     * One slot per stop of the last drawn booking, in stop order; a slot stays null when no map
     * existed at draw time, and isNewRoute compares these positions with the next booking.
     */
    protected Marker[] currentRouteMarkers;
    protected SharedPreferences prefs;
    /**
     * Polyline of the last drawn detailed route; null when nothing is drawn or when the stops were
     * framed without a path.
     */
    private Polyline currentRoute;
    /**
     * Lock for onMapReadyCallbacks, which getMap(callback) fills and onMapReady drains.
     */
    private final Object onMapReadyCallbacksMonitor = new Object();
    private List<OnMapReadyCallback> onMapReadyCallbacks = Lists.newArrayList();

    static {
        MetaHelper.injectStatic(BookingItemPreviewMapFragment.class);
    }

    /**
     * The caller's options object is changed in place before being stored under the "MapOptions"
     * argument key.
     */
    public static BookingItemPreviewMapFragment newInstance(final GoogleMapOptions mapOptions) {
        final BookingItemPreviewMapFragment fragment = provider.get();
        mapOptions.liteMode(true);
        mapOptions.mapToolbarEnabled(false);
        final Bundle b = new Bundle();
        b.putParcelable("MapOptions", mapOptions);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getMapStyleRes() {
        return R.raw.map_history_style;
    }

    /**
     * Показывает на карте отмеченные точки route и линию
     * соединяющую их.
     */
    public void updateRoute(BookingDetails details, int mapSnapshotWidth, int mapSnapshotHeight,
                            GoogleMap.CancelableCallback callback){
        // Read once; markers below are only added when it is non-null, while the details check
        // runs regardless.
        GoogleMap map = getMap();
        // Null details cancel here; a missing map alone does not.
        if (details == null) {
            callback.onCancel();
            return;
        }

        // Same stop count and positions as the drawn markers: the route is kept and only its
        // colour follows the customer type, individual colour for RETAIL and corporate colour
        // otherwise, then the caller is told it finished.
        if (!isNewRoute(details)) {
            if (currentRoute != null) {
                currentRoute.setColor(ContextCompat.getColor(MetaHelper.app(), details.customerType == CustomerType.RETAIL
                        ? R.color.individual_route_color : R.color.corporate_route_color));
            }
            callback.onFinish();
            return;
        }
        logger.d("Get new route from Google API");

        // The previous booking's markers and polyline are removed before the new stops are drawn.
        if (currentRouteMarkers != null) {
            for (Marker marker : currentRouteMarkers) {
                if (marker != null) {
                    marker.remove();
                }
            }
        }
        if (currentRoute != null) {
            currentRoute.remove();
            currentRoute = null;
        }

        List<LatLng> mapPoints = new ArrayList<>(details.stops.size());
        // Sized to the stop count so marker i always belongs to stop i, which isNewRoute relies
        // on.
        currentRouteMarkers = new Marker[details.stops.size()];
        for (int i = 0; i < details.stops.size(); i++) {
            Stop stop = details.getStops().get(i);
            LatLng point = new LatLng(stop.getStopLatitude(), stop.getStopLongitude());
            mapPoints.add(point);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(point);
            // The marker icon depends on the whole stop list and index i, scaled by the
            // mapPreviewMarkerScale fraction resource.
            markerOptions.icon(getStopDrawable(details.getStops(), i,
                    getResources().getFraction(R.fraction.mapPreviewMarkerScale, 1, 1)));
            if (StringUtils.isNotEmpty(stop.address.getCaption())) {
                markerOptions.title(stop.address.getCaption());
            }
            // Without a map the slot stays null, and isNewRoute skips null slots when comparing.
            if (map != null) {
                currentRouteMarkers[i] = map.addMarker(markerOptions);
            }
        }

        // One stop, or two stops at the same spot, has no route to draw: for example pickup and
        // drop-off both at A centre the camera on A at zoom 16 and finish at once.
        if (mapPoints.size() == 1 || (mapPoints.size() == 2 && mapPoints.get(0).equals(mapPoints.get(1)))) {
            gotoLocation(mapPoints.get(0), NO_ROUTE_ZOOM, false);
            callback.onFinish();
        } else {
            getRoute(mapPoints.toArray(new LatLng[mapPoints.size()]), new GetRouteCallback() {
                @Override
                public void callback(final List<LatLng> points) {
                    // The route arrives later; the fragment may have been detached by then, or the
                    // map may not exist yet, so the caller is told it was cancelled.
                    if (!isAdded() || getActivity() == null || getMap() == null) {
                        if (getMap() == null) {
                            // The markers went with the map or were never placed, so the
                            // caller's retry draws the route anew.
                            currentRouteMarkers = null;
                        }
                        callback.onCancel();
                        return;
                    }

                    // A path with more points than there are stops is drawn as a polyline, e.g. 3
                    // stops and 120 path points; 3 or fewer path points fall back to framing the
                    // stops themselves.
                    if (points.size() > mapPoints.size()) {
                        currentRoute = createRoutePolyline(details.customerType);
                        // The camera fits the path to the snapshot size with 27dp of padding
                        // before the polyline gets its points.
                        showRoute(points, AppUtils.dpToPx(27), mapSnapshotWidth, mapSnapshotHeight, new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                // The polyline receives its points only after the camera move
                                // completes.
                                currentRoute.setPoints(points);
                                callback.onFinish();
                            }

                            @Override
                            public void onCancel() {
                                callback.onCancel();
                            }
                        });
                    } else {
                        // In the fallback no polyline is shown, so any leftover one is removed.
                        if (currentRoute != null) {
                            currentRoute.remove();
                            currentRoute = null;
                        }
                        showRoute(mapPoints, callback);
                    }
                }
            });
        }
    }

    /**
     * Returns true when nothing has been drawn, the stop count differs, or any placed marker sits
     * off its stop's coordinates; the comparison uses exact double equality, and null marker slots
     * are skipped.
     */
    private boolean isNewRoute(BookingDetails details) {
        if (currentRouteMarkers == null || currentRouteMarkers.length != details.stops.size()) {
            return true;
        }
        for (int i = 0; i < currentRouteMarkers.length; i++) {
            Marker marker = currentRouteMarkers[i];
            if (marker != null) {
                Stop stop = details.getStops().get(i);
                if (marker.getPosition().latitude != stop.getStopLatitude()
                        || marker.getPosition().longitude != stop.getStopLongitude()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showRoute(final List<LatLng> points) {
        showRoute(points, null);
    }

    /**
     * Skips framing when the list is empty or no map exists; otherwise hands the points to the
     * parent with 27dp padding and false for its flag.
     */
    protected void showRoute(final List<LatLng> points, final GoogleMap.CancelableCallback callback) {
        if (ArrayUtils.isNotEmpty(points) && getMap() != null) {
            super.showRoute(points, false, AppUtils.dpToPx(27), callback);
        }
    }

    /**
     * После загрузки карты выставляет камеру так, чтобы все точки
     * были видны на снимке карты заданного размера.
     */
    protected void showRoute(final List<LatLng> points, final int padding, final int mapSnapshotWidth, final int mapSnapshotHeight,
                             final GoogleMap.CancelableCallback callback)  {
        // Requires a non-null list with at least one point, since the bounds builder below needs a
        // point to include.
        Objects.requireNonNull(points, "points");
        if (points.size() < 1) {
            throw new IllegalArgumentException("at least one point");
        }
        // With no map the caller is cancelled at once instead of waiting for a load that cannot
        // come.
        if (getMap() == null) {
            callback.onCancel();
            return;
        }
        // The camera is framed only after the map finishes loading, as the method's doc comment
        // states.
        getMap().setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (getMap() == null) {
                    callback.onCancel();
                    return;
                }
                // Unregisters itself so a later load does not move the camera again.
                getMap().setOnMapLoadedCallback(null);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng point : points) {
                    builder.include(point);
                }

                // The bounds are fitted to the given snapshot width and height, inset by padding,
                // rather than to the view's own size.
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), mapSnapshotWidth,
                        mapSnapshotHeight, padding);
                moveCamera(update, false, callback);

            }
        });
    }

    /**
     * Delivers the map at once when it exists; otherwise the callback waits in the queue until
     * onMapReady.
     */
    public void getMap(final OnMapReadyCallback onMapReadyCallback) {
        if (getMap() == null) {
            synchronized (onMapReadyCallbacksMonitor) {
                onMapReadyCallbacks.add(onMapReadyCallback);
            }
        } else {
            onMapReadyCallback.onMapReady(getMap());
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Queued callbacks then run in insertion order under the lock, each getting this map and
        // being removed as it runs, so each one runs only once.
        super.onMapReady(googleMap);
        synchronized (onMapReadyCallbacksMonitor) {
            Iterator<OnMapReadyCallback> iterator = onMapReadyCallbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onMapReady(googleMap);
                iterator.remove();
            }
        }
    }

}
