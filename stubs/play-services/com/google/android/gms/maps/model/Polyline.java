// Stand-in for Google Maps' Polyline (Play services maps, which can't render here): a line on the stand-in map.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.gms.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final Marker.Owner owner;
    private List<LatLng> points;
    private int color;
    private final float width;
    private final boolean round;

    public Polyline(Marker.Owner owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        round = options.roundStart || options.roundEnd || options.jointType == JointType.ROUND;
    }

    /** A copy: changes show only through setPoints. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        owner.redraw();
    }

    public void setColor(int color) {
        this.color = color;
        owner.redraw();
    }

    public void remove() {
        owner.remove(this);
    }

    /** Drawn by the stand-in map: a stroke through the points. */
    public void draw(Canvas canvas, Projection projection, Paint paint) {
        Path path = new Path();
        for (LatLng ll : points) {
            Point p = projection.toScreenLocation(ll);
            if (path.isEmpty()) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(round ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStrokeJoin(round ? Paint.Join.ROUND : Paint.Join.MITER);
        canvas.drawPath(path, paint);
    }
}
