/*
 * Map fragment that, once created, holds an app-scope RouteUtils and a named logger, and hands
 * route requests to RouteUtils together with a callback.
 */
package com.telsaria.china.ui.fragments.map;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.RouteUtils;

import java.util.List;

/**
 * Map fragment that fetches routes through RouteUtils; the route comes back on the main thread.
 */
public class ChinaMapFragment extends SupportMapFragment {

    protected Logger logger;

    protected RouteUtils routeUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; injection then sets routeUtils from the app scope, so it is
        // ready for getRoute after creation.
        super.onCreate(savedInstanceState);
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    protected void getRoute(LatLng[] points, GetRouteCallback callback) {
        // points must not be null, since its length is logged; an empty array is still passed on.
        logger.d("getRoute(%d points)", points.length);
        routeUtils.getRoute(points, callback);
    }

    /**
     * Receives the route as a list of points; ChinaMapFragment passes it to RouteUtils unchanged.
     */
    public interface GetRouteCallback {
        void callback(List<LatLng> route);
    }
}
