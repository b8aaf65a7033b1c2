/*
 * Captures the activity's content view as a bitmap, optionally shifted up by the status bar
 * height, tinted with an overlay colour and blurred, and then passes it to a callback. Setters
 * configure the builder, and take() does the work. When a SupportMapFragment is present, the map
 * image comes from an asynchronous GoogleMap snapshot that is drawn first, and the view hierarchy
 * is drawn over it. The callback therefore fires later, not inside take().
 */
package com.telsaria.china.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;

public class ScreenshotBuilder {
    private ScreenshotReadyCallback callback;
    private FragmentActivity activity;
    private boolean considerStatusBar = false;
    /**
     * -1 means "no overlay". As an ARGB int it is the same value as opaque white, so passing that
     * colour also leaves the overlay off.
     */
    private int overlayColor = -1;
    private int overlayColorResId = -1;
    private float blurScale = 1;
    /**
     * -1 means no blur is applied in finishDrawing.
     */
    private float blurRadius = -1;

    /**
     * This is set by prepareResources only when considerStatusBar is true; otherwise it stays 0
     * and no shift happens.
     */
    private int statusBarHeight = 0;

    public ScreenshotBuilder setRoot(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public ScreenshotBuilder setOnReadyCallback(ScreenshotReadyCallback callback) {
        this.callback = callback;
        return this;
    }

    public ScreenshotBuilder considerStatusBarHeight(boolean consider) {
        this.considerStatusBar = consider;
        return this;
    }

    public ScreenshotBuilder setOverlayColor(int color) {
        this.overlayColor = color;
        return this;
    }

    public ScreenshotBuilder setOverlayColorResource(int overlayColorResId) {
        this.overlayColorResId = overlayColorResId;
        return this;
    }

    public ScreenshotBuilder setBluringImageScale(float adaptiveRate) {
        this.blurScale = adaptiveRate;
        return this;
    }

    public ScreenshotBuilder setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    public void take() {
        // Without both a root activity and a callback, take() does nothing.
        if (activity != null && callback != null) {
            // This must run before the bitmaps are sized, because statusBarHeight sets their
            // height and offsets.
            prepareResources();

            // capture entire view
            final View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            final Bitmap backBitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            rootView.draw(new Canvas(backBitmap));

            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            if (ArrayUtils.isNotEmpty(fragments)) {
                for (final Fragment fragment : fragments) {
                    // Only the first SupportMapFragment in the list is used. The return below
                    // skips the plain path, so the callback fires from the snapshot callback
                    // instead.
                    if (fragment instanceof SupportMapFragment) {
                        ((SupportMapFragment) fragment)
                                .getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(final GoogleMap googleMap) {
                                        googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                                            @Override
                                            public void onSnapshotReady(Bitmap snapShotBitmap) {
                                                int[] location = new int[]{0, 0};
                                                View mapLayoutView = fragment.getView();
                                                if (mapLayoutView != null) {
                                                    // The map is placed at its position within the
                                                    // drawn hierarchy; without a view it is drawn at
                                                    // the origin.
                                                    mapLayoutView.getLocationOnScreen(location);
                                                    int[] rootLocation = new int[]{0, 0};
                                                    rootView.getLocationOnScreen(rootLocation);
                                                    location[0] -= rootLocation[0];
                                                    // The map's offset is its screen position relative
                                                    // to the root view, raised by statusBarHeight to
                                                    // match the shift applied to the hierarchy in
                                                    // finishDrawing.
                                                    location[1] -= rootLocation[1] + statusBarHeight;
                                                }

                                                // create blank bitmap of screen dimens
                                                Bitmap canvasBitmap =
                                                        Bitmap.createBitmap(
                                                                backBitmap.getWidth(),
                                                                backBitmap.getHeight() - statusBarHeight,
                                                                backBitmap.getConfig());
                                                Canvas shotCanvas = new Canvas(canvasBitmap);

                                                // draw the map
                                                shotCanvas.drawBitmap(snapShotBitmap, location[0], location[1], null);
                                                // draw the view hierarchy
                                                finishDrawing(canvasBitmap, shotCanvas, backBitmap);
                                            }
                                        });
                                    }
                                });
                        return;
                    }
                }
            }
            Bitmap canvasBitmap =
                    Bitmap.createBitmap(
                            backBitmap.getWidth(),
                            backBitmap.getHeight() - statusBarHeight,
                            backBitmap.getConfig());
            finishDrawing(canvasBitmap, new Canvas(canvasBitmap), backBitmap);
        }
    }

    private void prepareResources() {
        if (overlayColorResId != -1) {
            overlayColor = activity.getResources().getColor(overlayColorResId);
        }
        if (considerStatusBar) {
            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // The top of the window's visible frame is taken as the status bar height.
            statusBarHeight = rectangle.top;
        }
    }

    private void finishDrawing(Bitmap canvasBitmap, Canvas shotCanvas, Bitmap backBitmap) {
        // The hierarchy is drawn at -statusBarHeight, so the rows under the status bar fall
        // outside the bitmap, which is shorter by that amount.
        shotCanvas.drawBitmap(backBitmap, 0, -statusBarHeight, null);
        if (overlayColor != -1) {
            shotCanvas.drawColor(overlayColor);
        }
        Bitmap bitmap = canvasBitmap;
        if (blurRadius != -1) {
            // When a blur is applied, the callback receives the blurred bitmap from BlurBuilder
            // rather than canvasBitmap.
            bitmap = BlurBuilder.blur(activity, canvasBitmap, blurScale, blurRadius);
        }
        callback.onScreenshotReady(bitmap);
    }

    public interface ScreenshotReadyCallback {
        void onScreenshotReady(Bitmap screenshot);
    }
}
