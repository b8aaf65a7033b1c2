// Stand-in for Google Maps' CameraUpdateFactory (Play services maps, which can't render here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
        });
    }

    /** The largest zoom at which the bounds, inset by padding pixels, fit the map's view (inside the map's padding). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> fit(bounds, map.paddedWidth(), map.paddedHeight(), padding, map.tileSize()));
    }

    /** The same for a map of width x height pixels (one that is not laid out yet). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(bounds, width, height, padding, map.tileSize()));
    }

    private static CameraPosition fit(LatLngBounds bounds, int mapWidth, int mapHeight, int padding, float tileSize) {
        int width = mapWidth - 2 * padding, height = mapHeight - 2 * padding;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        double[] sw = Projection.world(bounds.southwest), ne = Projection.world(bounds.northeast);
        double spanX = Math.max(ne[0] - sw[0], 1e-9), spanY = Math.max(sw[1] - ne[1], 1e-9);
        // world coordinates are for zoom 0; each zoom level doubles them
        double zoom = Math.log(Math.min(width / spanX, height / spanY) / tileSize) / Math.log(2);
        LatLng center = Projection.fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2);
        return new CameraPosition(center, (float) Math.max(0, Math.min(GoogleMap.MAX_ZOOM, zoom)), 0, 0);
    }
}
