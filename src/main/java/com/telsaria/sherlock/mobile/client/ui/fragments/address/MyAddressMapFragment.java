/*
 * Map fragment for the address details screen that draws the favourite address marker and forwards
 * camera events to MyAddressDetailsActivity, moving it between its map search states. onMapReady
 * sets the starting padding and camera: the favourite address at zoom 14 with bottom padding, or a
 * default location from string resources with symmetric padding. A user gesture in SEARCH_ON_MAP
 * or FAILED_REQUEST_STATE switches the state to LOOKING_UP_FOR_ADDRESS. When the camera comes to
 * rest after a programmatic animation in START_STATE_TO_SEARCH_ON_MAP, the state becomes
 * SEARCH_ON_MAP. positionMarker is the only marker this class holds and is replaced on each
 * update.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.ValueAnimator;
import android.app.Application;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;

import org.brooth.jeta.Provider;

/**
 * Fragment class for map on my address details screen. Shows the favourite address marker
 * and passes camera events to the details activity.
 *
 * @see com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity
 */
public class MyAddressMapFragment extends ClientMapFragment {

    //region Meta specific
    protected static Provider<MyAddressMapFragment> provider;
    protected Logger logger;
    protected Application application;

    //endregion

    static {
        // The static injection sets the provider that newInstance relies on.
        MetaHelper.injectStatic(MyAddressMapFragment.class);
    }

    public static MyAddressMapFragment newInstance() {
        return provider.get();
    }

    /**
     * Because updatePositionMarker removes the old marker before adding a new one, this class
     * keeps at most one marker on the map.
     */
    private Marker positionMarker;

    //region Helper methods
    private MyAddressDetailsActivity getDetailsActivity() {
        return (MyAddressDetailsActivity) getActivity();
    }
    //endregion

    //region Map callback method
    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Does nothing when there is no favourite address.
        addPositionMarker();
        if (getDetailsActivity().getFavouriteAddress() != null) {
            // Only bottom padding is applied, which raises the centre of the map above the details
            // layout.
            getMap().setPadding(0, 0, 0, getDetailsActivity().getDetailsLayoutHeight());
            gotoLocation(new LatLng(getDetailsActivity().getFavouriteAddress().latitude,
                    getDetailsActivity().getFavouriteAddress().longitude), 14.0f, false);
        } else {
            getMap().setPadding(0, getDetailsActivity().getConfirmContainerHeight(),
                    0, getDetailsActivity().getConfirmContainerHeight());
            // The default coordinates are parsed from string resources with Float.valueOf, which
            // throws NumberFormatException if a string is not a number.
            gotoLocation(new LatLng(Float.valueOf(getResources().getString(R.string.default_map_location_latitude)),
                            Float.valueOf(getResources().getString(R.string.default_map_location_longitude))),
                    14.0f);
        }
    }
    //endregion

    //region Google map event handler methods
    @Override
    protected void onCameraStartEvent(int reason) {
        super.onCameraStartEvent(reason);
        // Map moved by the user's gesture
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            switch (getDetailsActivity().getScreenState()) {
                case SEARCH_ON_MAP:
                case FAILED_REQUEST_STATE:
                    // Update screen state to looking up for address
                    getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.LOOKING_UP_FOR_ADDRESS);
                    break;
            }
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        super.onCameraMoveStarted(reason);
        ((MyAddressDetailsActivity) getActivity()).onStartDragMap(reason);
    }

    @Override
    protected void onCameraIdleEvent(GoogleMap googleMap) {
        super.onCameraIdleEvent(googleMap);
        // Advances the state only when the last movement recorded by the superclass was a
        // programmatic animation and a favourite address exists; this completes the transition
        // that expandMap starts.
        if (mapMovementState.mapMovementReason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION
                && getDetailsActivity().getFavouriteAddress() != null) {
            switch (getDetailsActivity().getScreenState()) {
                case START_STATE_TO_SEARCH_ON_MAP:
                    getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.SEARCH_ON_MAP);
                    break;
            }
        }
        ((MyAddressDetailsActivity) getActivity()).onStopDragMap();
    }

    //endregion

    //region Map marker add methods
    private void addPositionMarker() {
        if (getDetailsActivity().getFavouriteAddress() == null) return;
        updatePositionMarker(getDetailsActivity().getFavouriteAddress());
    }
    //endregion

    //region On camera move methods
    @Override
    protected void onCameraPositionChange(CameraPosition cameraPosition) {
        super.onCameraPositionChange(cameraPosition);
        // The address lookup runs only for a logged-in user, but the stop-drag notice is sent
        // either way.
        if (ProfileUtils.checkAlreadyLogin()) {
            startSearchAddress(cameraPosition);
        }
        ((MyAddressDetailsActivity) getActivity()).onStopDragMap();
    }
    //endregion

    //region Public methods
    public void hidePositionMarker() {
        // Checking for an alpha of exactly 1.0 skips a marker that is already faded or partly
        // faded, so the fade is not restarted.
        if (positionMarker != null && positionMarker.getAlpha() == 1.0f) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    positionMarker.setAlpha((float) animation.getAnimatedValue());
                    // Gestures are re-enabled on every frame, and after the first frame this has
                    // no further effect.
                    setMapEnabled(true);
                }
            });
            animator.setDuration(100);
            animator.start();
        }
    }

    public void updatePositionMarker(FavouriteAddress myAddress) {
        // Removing the old marker first keeps a single marker on the map.
        if (positionMarker != null) {
            positionMarker.remove();
        }
        // Needs the map to be ready; the favourite vector drawable is converted into a marker
        // icon.
        positionMarker = getMap().addMarker(new MarkerOptions()
                .position(new LatLng(myAddress.latitude,
                        myAddress.longitude))
                .icon(UiHelper.createBitmapDescriptorFromVector(getContext(),
                        R.drawable.ic_position_pin_favourite)));
    }
    //endregion

    //region Search address in current camera position
    private void startSearchAddress(CameraPosition cameraPosition) {
        getDetailsActivity().onCameraPositionChanged(cameraPosition);
    }
    //endregion

    public void setMapEnabled(boolean enabled) {
        // Disabling turns off every gesture. Enabling turns them all on and then switches tilt and
        // rotate back off, so the map can be panned and zoomed but not tilted or rotated.
        UiSettings uiSettings = getMap().getUiSettings();
        uiSettings.setAllGesturesEnabled(enabled);
        if (enabled) {
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
        }
    }

    public void gotoLocation(LatLng latLng, boolean animated) {
        // Keeps the camera's current zoom and moves only the target.
        gotoLocation(latLng, getMap().getCameraPosition().zoom, animated);
    }
}
