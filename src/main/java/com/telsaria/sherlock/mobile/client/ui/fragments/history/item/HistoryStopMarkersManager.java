/*
 * Builds a map marker for each stop in an ordered route and passes each one to a callback supplied
 * by the caller, which adds it to a map and may return the marker. The returned markers and every
 * stop position are kept. isNewRoute compares a new stop list with the kept positions, so the
 * caller can skip redrawing a route that has not changed. removeMarkers takes the kept markers off
 * the map. Until createMarker has run, removeMarkers does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.List;

public class HistoryStopMarkersManager {

    public List<Marker> currentRouteMarkers;
    public List<LatLng> allStopPositions;

    public void createMarker(List<Stop> newRoute, HistoryStopMarkersManager.OnMarkerOptionsCreatedCallback callback) {
        // Both lists are replaced on every call, so markers from an earlier route are no longer
        // tracked; call removeMarkers first if they should leave the map.
        allStopPositions = Lists.newArrayList();
        currentRouteMarkers = Lists.newArrayList();
        for (int i = 0; i < newRoute.size(); i++) {
            Stop stop = newRoute.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(stopToLatLng(stop));
            markerOptions.icon(getStopDrawable(newRoute, i));
            if (StringUtils.isNotEmpty(stop.address.getCaption())) {
                markerOptions.title(stop.address.getCaption());
            }
            // The position is recorded even when the callback returns no marker, so isNewRoute
            // checks against every stop.
            allStopPositions.add(markerOptions.getPosition());
            Marker marker = callback.onOptionsCreated(markerOptions, i);
            if (marker != null) {
                currentRouteMarkers.add(marker);
            }
        }
    }

    public boolean isNewRoute(List<Stop> newStops) {
        // A route counts as new when no positions are recorded or the stop count differs.
        // Otherwise positions are compared in order with exact LatLng equality, so a reordered
        // list also counts as new.
        if (ArrayUtils.isEmpty(allStopPositions) || allStopPositions.size() != newStops.size()) {
            return true;
        }
        for (int i = 0; i < allStopPositions.size(); i++) {
            if (!allStopPositions.get(i).equals(stopToLatLng(newStops.get(i)))) {
                return true;
            }
        }
        return false;
    }

    public void removeMarkers() {
        if (currentRouteMarkers == null) {
            return;
        }
        for (Marker marker : currentRouteMarkers) {
            marker.remove();
        }
    }

    private LatLng stopToLatLng(Stop stop) {
        return new LatLng(stop.getStopLatitude(), stop.getStopLongitude());
    }

    protected BitmapDescriptor getStopDrawable(List<Stop> stops, int position) {
        int stopImageId;
        // The first stop gets the pickup icon and the last gets the dropoff icon. A single-stop
        // route matches position 0 first, so its one stop shows as pickup.
        if (position == 0) { // add start marker
            stopImageId = R.drawable.ic_map_pickup;
        } else if (position == (stops.size() - 1)) { // add finish marker
            stopImageId = R.drawable.ic_map_dropoff;
        } else {
            stopImageId = R.drawable.ic_map_intermediate; // add intermediate marker
        }
        return UiHelper.createBitmapDescriptorFromVector(MetaHelper.context(), stopImageId, 1f);
    }


    public interface OnMarkerOptionsCreatedCallback {
        Marker onOptionsCreated(MarkerOptions markerOptions, int index);
    }
}
