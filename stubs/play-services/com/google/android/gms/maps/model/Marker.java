// Stand-in for Google Maps' Marker (Play services maps, which can't render here): a marker on the stand-in map.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.gms.maps.Projection;

public final class Marker {
    /** The map that draws this marker (GoogleMap's stand-in): told to redraw and to drop it. */
    public interface Owner {
        void redraw();

        void remove(Object item);
    }

    private final Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private String title, snippet;
    private final float zIndex;
    private float rotation, alpha;
    private final boolean visible;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        title = options.title;
        snippet = options.snippet;
        zIndex = options.zIndex;
        rotation = options.rotation;
        alpha = options.alpha;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        owner.redraw();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.redraw();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        owner.redraw();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        owner.redraw();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void remove() {
        owner.remove(this);
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Drawn by the stand-in map: the icon (a red disc when there is none) at its anchor, turned by its rotation. */
    public void draw(Canvas canvas, Projection projection, Paint paint, float density) {
        if (!visible || position == null) {
            return;
        }
        Point point = projection.toScreenLocation(position);
        canvas.save();
        canvas.translate(point.x, point.y);
        canvas.rotate(rotation);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffd32f2f);
        paint.setAlpha((int) (255 * alpha));
        if (icon != null) {
            canvas.drawBitmap(icon.bitmap, -anchorU * icon.bitmap.getWidth(), -anchorV * icon.bitmap.getHeight(), paint);
        } else {
            float r = 8 * density;
            canvas.drawCircle((0.5f - anchorU) * 2 * r, (0.5f - anchorV) * 2 * r, r, paint);
        }
        canvas.restore();
    }
}
