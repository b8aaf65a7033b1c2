// Stand-in for Google Maps' GoogleMap (Play services maps, whose renderer needs the Play services app): keeps the
// camera, markers and polylines of one map and draws them as plain shapes on a plain background. Dragging pans the
// camera; camera moves and animations report to the listeners as the real map does.
package com.google.android.gms.maps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    /**
     * A fixed ceiling in this stub, whereas the real map's maximum zoom depends on the map type
     * and the area shown.
     */
    static final float MAX_ZOOM = 21;
    private static final int DEFAULT_ANIMATION_MS = 1000;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    // the moves of one frame end in one idle, as on the real map
    private final Runnable idleOnce = this::idle;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void redraw() {
            invalidate();
        }

        @Override
        public void remove(Object item) {
            markers.remove(item);
            polylines.remove(item);
            invalidate();
        }
    };
    private CameraPosition camera;
    private Surface view;
    private int padLeft, padTop, padRight, padBottom;
    private boolean myLocationEnabled, loaded;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;
    private OnMapLoadedCallback loadedCallback;
    private ValueAnimator animation;
    private CancelableCallback animationCallback;

    GoogleMap(GoogleMapOptions options) {
        camera = options != null && options.camera != null ? options.camera : new CameraPosition(new LatLng(0, 0), 0, 0, 0);
        if (options != null) {
            uiSettings.setMapToolbarEnabled(options.mapToolbarEnabled);
            if (options.liteMode) {
                uiSettings.setAllGesturesEnabled(false);
            }
        }
    }

    /** A new view for this map (the fragment makes one each time its view is created). */
    View createView(Context context) {
        view = new Surface(context);
        return view;
    }

    float tileSize() {
        return 256 * (view == null ? Resources.getSystem() : view.getResources()).getDisplayMetrics().density;
    }

    private int viewWidth() {
        return view == null ? 0 : view.getWidth();
    }

    private int viewHeight() {
        return view == null ? 0 : view.getHeight();
    }

    /** The part of the view inside the map's padding, where the camera target is centred. */
    int paddedWidth() {
        return viewWidth() - padLeft - padRight;
    }

    int paddedHeight() {
        return viewHeight() - padTop - padBottom;
    }

    private void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, tileSize(), (viewWidth() + padLeft - padRight) / 2.0, (viewHeight() + padTop - padBottom) / 2.0);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition to = update.move.apply(this);
        stopAnimation();
        moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        setCamera(to);
        main.removeCallbacks(idleOnce);
        main.post(idleOnce);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        final CameraPosition from = camera, to = update.move.apply(this);
        stopAnimation();
        moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        final ValueAnimator a = ValueAnimator.ofFloat(0, 1).setDuration(durationMs);
        animation = a;
        animationCallback = callback;
        a.addUpdateListener(v -> {
            float f = v.getAnimatedFraction();
            setCamera(new CameraPosition(
                    new LatLng(from.target.latitude + (to.target.latitude - from.target.latitude) * f,
                            from.target.longitude + (to.target.longitude - from.target.longitude) * f),
                    from.zoom + (to.zoom - from.zoom) * f, from.tilt + (to.tilt - from.tilt) * f,
                    from.bearing + (to.bearing - from.bearing) * f));
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (animation != a) {
                    return;
                }
                animation = null;
                CancelableCallback c = animationCallback;
                animationCallback = null;
                setCamera(to);
                if (c != null) {
                    c.onFinish();
                }
                idle();
            }
        });
        a.start();
    }

    /** A running animation stops where it is and its callback hears onCancel. */
    private void stopAnimation() {
        ValueAnimator a = animation;
        CancelableCallback c = animationCallback;
        animation = null;
        animationCallback = null;
        if (a != null) {
            a.cancel();
            if (c != null) {
                c.onCancel();
            }
        }
    }

    private void setCamera(CameraPosition position) {
        camera = position;
        invalidate();
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
    }

    private void moveStarted(int reason) {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(reason);
        }
    }

    private void idle() {
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    /** Called once, when the map has been laid out; straight away if it already has been. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded) {
            mapLoaded();
        }
    }

    private void mapLoaded() {
        OnMapLoadedCallback c = loadedCallback;
        loadedCallback = null;
        if (c != null) {
            c.onMapLoaded();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only a flag is kept here and no location dot is drawn; the real map also throws
        // SecurityException when no location permission has been granted.
        myLocationEnabled = enabled;
    }

    /** False when the style is not a JSON array of style rules. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            // The style is only parsed here and never changes what is drawn, unlike the real map,
            // which applies it to its rendering.
            new JSONArray(style.json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(owner, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(owner, options);
        polylines.add(polyline);
        invalidate();
        return polyline;
    }

    /** The map as it is drawn now; null while it has no size. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = null;
        if (viewWidth() > 0 && viewHeight() > 0) {
            bitmap = Bitmap.createBitmap(viewWidth(), viewHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        final Bitmap snapshot = bitmap;
        main.post(() -> callback.onSnapshotReady(snapshot));
    }

    private class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private float lastX, lastY;
        private boolean dragging;

        Surface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // In this stub the map counts as loaded at its first nonzero size, while the real map
            // calls the loaded callback only once it has finished rendering.
            if (!loaded && w > 0 && h > 0) {
                loaded = true;
                main.post(() -> {
                    if (animation == null) {
                        main.removeCallbacks(idleOnce);
                        idle(); // a moving camera is idle when it stops
                    }
                    mapLoaded();
                });
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xffe9e5dc);
            Projection projection = getProjection();
            for (Polyline line : polylines) {
                line.draw(canvas, projection, paint);
            }
            List<Marker> sorted = new ArrayList<>(markers);
            sorted.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
            for (Marker marker : sorted) {
                marker.draw(canvas, projection, paint, getResources().getDisplayMetrics().density);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Only one-finger panning is handled in this stub; the real map's pinch-zoom, tilt and
            // rotate gestures do nothing here.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    lastY = ev.getY();
                    dragging = false;
                    return uiSettings.scrollGestures;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - lastX, dy = ev.getY() - lastY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        stopAnimation();
                        moveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
                    }
                    if (dragging) {
                        Point center = getProjection().toScreenLocation(camera.target);
                        LatLng target = getProjection().fromScreenLocation(new Point(Math.round(center.x - dx), Math.round(center.y - dy)));
                        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
                        lastX = ev.getX();
                        lastY = ev.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        idle();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
