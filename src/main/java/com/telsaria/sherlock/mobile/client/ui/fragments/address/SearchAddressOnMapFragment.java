/*
 * Passes the map's lifecycle and camera events on to the hosting search activity, which finds the
 * address under the pin. Each override first lets ClientMapFragment do its own handling, then
 * forwards the same value to the activity. The host is looked up again on every event, so nothing
 * is forwarded while the fragment is detached.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientMapFragment;

/**
 * Map of the pickup and address-on-map screens: hands the ready map and the camera events to its
 * activity, which searches the address under the pin.
 */
public class SearchAddressOnMapFragment extends ClientMapFragment {

    /**
     * The options go under "MapOptions", where the map fragment reads them.
     */
    public static SearchAddressOnMapFragment newInstance(GoogleMapOptions options) {
        // The fragment is built directly rather than through a provider, so its only input is the
        // bundle below.
        SearchAddressOnMapFragment fragment = new SearchAddressOnMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected BaseSearchAddressOnMapActivity getSearchActivity() {
        // The cast assumes the host extends BaseSearchAddressOnMapActivity; another host would
        // throw ClassCastException on the first forwarded event.
        return (BaseSearchAddressOnMapActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(GoogleMap googleMap) {
        super.initViews(googleMap);
        // This listener fires repeatedly while the camera moves, and each call sends the live
        // camera position rather than a stored one.
        googleMap.setOnCameraMoveListener(() -> {
            // getActivity() is null once the fragment is detached, so late map callbacks are
            // dropped rather than forwarded.
            if (getSearchActivity() != null) {
                getSearchActivity().onCameraMove(googleMap.getCameraPosition());
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        if (getSearchActivity() != null) {
            getSearchActivity().onMapReady(googleMap);
        }
    }

    @Override
    protected void onCameraStartEvent(int reason) {
        super.onCameraStartEvent(reason);
        if (getSearchActivity() != null) {
            getSearchActivity().onCameraMoveStarted(reason);
        }
    }

    @Override
    protected void onCameraPositionChange(CameraPosition cameraPosition) {
        super.onCameraPositionChange(cameraPosition);
        if (getSearchActivity() != null) {
            getSearchActivity().onCameraPositionChanged(cameraPosition);
        }
    }
}
