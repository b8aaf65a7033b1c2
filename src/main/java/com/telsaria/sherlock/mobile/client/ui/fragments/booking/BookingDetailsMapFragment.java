/*
 * Draws the stops of a booking as markers and the route between them on the booking details map.
 * Once the map is ready, the host activity sets the padding and calls updateRoute. updateRoute
 * either refits the camera to the saved routePoints or clears the markers and polyline, places one
 * marker per stop that has coordinates, and requests a road route. The answer is kept only if it
 * still matches the latest request. routePoints holds the last set of points shown and also marks
 * which request is current.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;

/**
 * Map of the booking details screen: a marker per stop and the route between them.
 */
public class BookingDetailsMapFragment extends ClientMapFragment {

    /**
     * This zoom is used when there is nothing to fit a route to, meaning one point or two
     * identical points.
     */
    public static final float NO_ROUTE_ZOOM = 16;

    /**
     * The provider is filled by the static injection below and is used by newInstance.
     */
    protected static Provider<BookingDetailsMapFragment> provider;

    /**
     * Markers are kept so that a redraw can remove them from the map before adding new ones.
     */
    private final List<Marker> stopMarkers = new ArrayList<>();
    private Polyline currentRoute;
    /**
     * routePoints holds either the stop points or, once a road route arrives, the full path; its
     * identity shows which request is current.
     */
    private List<LatLng> routePoints;

    static {
        // injectStatic runs when the class loads, so the provider is set before newInstance can
        // use it.
        MetaHelper.injectStatic(BookingDetailsMapFragment.class);
    }

    public static BookingDetailsMapFragment newInstance(GoogleMapOptions mapOptions) {
        BookingDetailsMapFragment fragment = provider.get();
        Bundle b = new Bundle();
        b.putParcelable("MapOptions", mapOptions);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The activity keeps the job, so once the map is ready it is asked to set the padding, which
     * draws the route.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        if (getActivity() instanceof BookingDetailsActivity) {
            ((BookingDetailsActivity) getActivity()).setMapPadding(googleMap);
        }
    }

    /**
     * newRoute false only fits the camera to the route already drawn (after a padding change);
     * true redraws the markers and loads the route again.
     */
    public void updateRoute(JobContext job, final CustomerType customerType, boolean newRoute) {
        // No map, no job or no stops means nothing to draw; the markers and route already on the
        // map stay as they are.
        if (getMap() == null || job == null || ArrayUtils.isEmpty(job.stops)) {
            return;
        }
        // routePoints is null before the first draw, so a refit request at that point falls
        // through to a full redraw.
        if (!newRoute && routePoints != null) {
            showRoute(routePoints);
            return;
        }

        for (Marker marker : stopMarkers) {
            marker.remove();
        }
        stopMarkers.clear();
        if (currentRoute != null) {
            currentRoute.remove();
            currentRoute = null;
        }

        final List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < job.stops.size(); i++) {
            Stop stop = job.stops.get(i);
            // Stops without an address or coordinates get no marker, but i still counts them, so
            // getStopDrawable picks each icon by the stop's place in the full stop list.
            if (stop.address == null || stop.getStopLatitude() == null || stop.getStopLongitude() == null) {
                continue;
            }
            LatLng point = stop.getStopPosition();
            points.add(point);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(point);
            markerOptions.icon(getStopDrawable(job.stops, i));
            if (StringUtils.isNotEmpty(stop.address.getCaption())) {
                markerOptions.title(stop.address.getCaption());
            }
            stopMarkers.add(getMap().addMarker(markerOptions));
        }
        if (points.isEmpty()) {
            return;
        }

        routePoints = points;
        // One point, or a pickup and dropoff at the same place, gives no route; the camera centres
        // on that point at zoom 16 instead.
        if (points.size() == 1 || (points.size() == 2 && points.get(0).equals(points.get(1)))) {
            gotoLocation(points.get(0), NO_ROUTE_ZOOM, false);
            return;
        }
        // The stop points are fitted at once, and the road route replaces them later if one
        // arrives.
        showRoute(points);
        getRoute(points.toArray(new LatLng[points.size()]), new GetRouteCallback() {
            @Override
            public void callback(List<LatLng> route) {
                // The identity check drops an answer to an older request, because each later
                // updateRoute replaces routePoints with a new list.
                if (!isAdded() || getMap() == null || routePoints != points) {
                    return;
                }
                // More points than stops means a real path came back.
                if (route.size() > points.size()) {
                    // The polyline is created and animated only for a real path; a reply with no
                    // more points than stops leaves the straight fit in place.
                    routePoints = route;
                    currentRoute = createRoutePolyline(customerType);
                    animatePolyLine(route, currentRoute);
                    showRoute(route);
                }
            }
        });
    }

    @Override
    protected void showRoute(List<LatLng> route) {
        if (getMap() != null) {
            // The fit keeps a 40 dp margin around the route.
            showRoute(route, true, AppUtils.dpToPx(40));
        }
    }

    public void changeRouteColor(CustomerType customerType) {
        // Only a drawn road route is recoloured; with no route the call does nothing.
        if (currentRoute != null) {
            currentRoute.setColor(ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL
                    ? R.color.individual_route_color : R.color.corporate_route_color));
        }
    }
}
