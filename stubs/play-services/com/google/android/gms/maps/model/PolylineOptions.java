// Stand-in for Google Maps' PolylineOptions (Play services maps, which can't render here): how a new polyline looks.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10;
    int color = 0xff000000;
    boolean roundStart, roundEnd;
    int jointType = JointType.DEFAULT;

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions startCap(RoundCap cap) {
        roundStart = cap != null;
        return this;
    }

    public PolylineOptions endCap(RoundCap cap) {
        roundEnd = cap != null;
        return this;
    }

    public PolylineOptions jointType(int jointType) {
        this.jointType = jointType;
        return this;
    }
}
