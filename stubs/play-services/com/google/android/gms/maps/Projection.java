// Stand-in for Google Maps' Projection (Play services maps, which can't render here): Web Mercator between the
// stand-in map's camera and its view's pixels.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double scale;
    private final double centerX, centerY;
    private final double[] target;

    Projection(CameraPosition camera, float tileSize, double centerX, double centerY) {
        scale = tileSize * Math.pow(2, camera.zoom);
        this.centerX = centerX;
        this.centerY = centerY;
        target = world(camera.target);
    }

    /** Web Mercator coordinates in [0, 1) for zoom 0 and a tile of 1. */
    static double[] world(LatLng ll) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05113, Math.min(85.05113, ll.latitude))));
        return new double[]{(ll.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    static LatLng fromWorld(double x, double y) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360 - 180);
    }

    public Point toScreenLocation(LatLng location) {
        double[] w = world(location);
        return new Point((int) Math.round(centerX + (w[0] - target[0]) * scale), (int) Math.round(centerY + (w[1] - target[1]) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(target[0] + (point.x - centerX) / scale, target[1] + (point.y - centerY) / scale);
    }
}
