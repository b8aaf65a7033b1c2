/*
 * Ties one RecentAddress to a map marker, kept only to be removed, and to an overlay image placed
 * over the address's screen point on each projection update. A small state machine (HIDDEN, SHOWN,
 * IN_AREA) decides which show, hide and grow animations run, so repeated calls do not restart
 * them. Two instances are equal when they hold the same address, so they can be found in sets and
 * maps.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;

/**
 * A recent address on the main map: an invisible map marker that holds the position and an
 * overlay view drawn over it that follows the map and animates when the pin comes near.
 */
public class RecentAddressMarker implements MarkerPositionAnimator.Subscriber {

    public static final int MARKER_SIZE = AppUtils.dpToPx(24);
    /**
     * Screen distances (px) at which the pin is pulled onto the marker, and at which a pulled pin
     * is let go again.
     */
    public static final int DEFAULT_GRAVITY_RADIUS = AppUtils.dpToPx(16);
    public static final int IN_RANGE_GRAVITY_RADIUS = AppUtils.dpToPx(24);

    private static final long ANIMATION_DURATION = 200;

    /**
     * Moves: HIDDEN to SHOWN on show; any state to IN_AREA; IN_AREA back to SHOWN; any state other
     * than HIDDEN to HIDDEN.
     */
    private enum State {
        SHOWN, HIDDEN, IN_AREA
    }

    public final View markerView;
    public final LatLng position;

    private final RecentAddress recentAddress;
    private Marker marker;
    private State state = State.HIDDEN;

    public RecentAddressMarker(Context context, RecentAddress recentAddress, CustomerType customerType) {
        this.recentAddress = recentAddress;
        // Computed once; the marker never moves.
        this.position = new LatLng(recentAddress.latitude, recentAddress.longitude);

        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setImageResource(R.drawable.ic_recent_address_marker_default);
        imageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        // Starts invisible at scale 0, so the first show grows it in.
        imageView.setAlpha(0f);
        imageView.setScaleX(0f);
        imageView.setScaleY(0f);
        markerView = imageView;
    }

    public RecentAddress getRecentAddress() {
        return recentAddress;
    }

    public void bindGoogleMapMarker(Marker marker) {
        this.marker = marker;
    }

    public boolean isInMarkerArea() {
        return state == State.IN_AREA;
    }

    public void removeFromMap() {
        if (marker != null) {
            // Only the map marker is removed; markerView stays in whatever parent holds it.
            marker.remove();
        }
    }

    @Override
    public void updateScreenPosition(Projection projection) {
        if (projection == null) {
            return;
        }
        Point point = projection.toScreenLocation(position);
        if (markerView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) markerView.getLayoutParams();
            // Centres the view on the point: with MARKER_SIZE at 72 px, a point at (300, 500)
            // gives margins 264 and 464.
            params.leftMargin = point.x - MARKER_SIZE / 2;
            params.topMargin = point.y - MARKER_SIZE / 2;
            markerView.setLayoutParams(params);
        }
    }

    /**
     * Hidden markers stop following the map once their fade is over.
     */
    @Override
    public boolean isHidden() {
        return state == State.HIDDEN && markerView.getAlpha() == 0f;
    }

    public void startShowAnimation() {
        // Only a hidden marker is shown, so a marker in the area is not shrunk back by a later
        // show.
        if (state == State.HIDDEN) {
            state = State.SHOWN;
            markerView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        }
    }

    public void startHideAnimation() {
        if (state != State.HIDDEN) {
            state = State.HIDDEN;
            markerView.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(ANIMATION_DURATION).start();
        }
    }

    /**
     * The pin is over this marker: the marker grows a little.
     */
    public void startInAreaAnimation() {
        // A hidden marker can also jump straight into the area, growing from scale 0 to 1.3.
        if (state != State.IN_AREA) {
            state = State.IN_AREA;
            markerView.animate().alpha(1f).scaleX(1.3f).scaleY(1.3f).setDuration(ANIMATION_DURATION).start();
        }
    }

    public void startOutAreaAnimation() {
        if (state == State.IN_AREA) {
            state = State.SHOWN;
            markerView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        }
    }

    /**
     * The pin was dropped onto the marker: the marker hides under it.
     */
    public void startOnPinDownAnimation() {
        // The state is left as it is, so isHidden stays false and the faded marker keeps following
        // the map; a later show does nothing unless the state is HIDDEN.
        markerView.animate().alpha(0f).scaleX(0.5f).scaleY(0.5f).setDuration(ANIMATION_DURATION).start();
    }

    /**
     * Equal when they show the same recent address.
     */
    @Override
    public boolean equals(Object object) {
        // Depends only on recentAddress, matching hashCode below.
        return object instanceof RecentAddressMarker
                && ((RecentAddressMarker) object).recentAddress.equals(recentAddress);
    }

    @Override
    public int hashCode() {
        return recentAddress.hashCode();
    }
}
