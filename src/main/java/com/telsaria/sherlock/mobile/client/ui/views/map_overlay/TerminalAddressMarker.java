/*
 * Ties a terminal Address to its GoogleMap Marker and its TerminalAddressInfoView. The show and
 * hide calls pass straight to the info view. removeMarker fades the map marker out before taking
 * it off the map, and equality is decided by the wrapped Marker alone.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

public class TerminalAddressMarker {

    private Address address;
    private Marker marker;
    private TerminalAddressInfoView infoView;

    public TerminalAddressMarker(Address address, Marker marker, TerminalAddressInfoView infoView) {
        this.address = address;
        this.marker = marker;
        this.infoView = infoView;
    }

    public Address getAddress() {
        return address;
    }

    public Marker getMarker() {
        return marker;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public TerminalAddressInfoView getInfoView() {
        return infoView;
    }

    public void showInfoView() {
        infoView.startShowAnimation();
    }

    /**
     * ObjectAnimator drives the Marker's alpha property from 1 to 0 over 150 ms, and the marker is
     * removed from the map only when the fade ends.
     */
    public void removeMarker() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(marker, "alpha", 1f, 0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                marker.remove();
            }
        });
        objectAnimator.setDuration(150).start();
    }

    public void hideInfoView(float alpha) {
        infoView.startHideAnimation(alpha);
    }

    /**
     * Two wrappers are equal when they hold equal Markers. The argument is cast, so it must be a
     * TerminalAddressMarker.
     */
    @Override
    public boolean equals(Object object) {
        return getMarker().equals(((TerminalAddressMarker) object).marker);
    }
}
