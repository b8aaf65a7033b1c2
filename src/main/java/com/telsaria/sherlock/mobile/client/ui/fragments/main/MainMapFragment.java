/*
 * Shows the main map with the base class's myLocationEnable flag set. Once the map is initialised,
 * it asks Play services whether the device's location settings satisfy a high-accuracy request.
 * The fragment itself listens for the answer. If the settings fall short and the failure can be
 * resolved, it opens the system dialog to change them, and the activity receives the outcome under
 * a request code. Map options reach the fragment through its arguments under the key "MapOptions".
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressOnMapFragment;

public class MainMapFragment extends SearchAddressOnMapFragment implements OnCompleteListener<LocationSettingsResponse> {

    public static MainMapFragment newInstance(GoogleMapOptions options) {
        MainMapFragment fragment = new MainMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the flag is already true when the base class's onCreate
        // runs.
        myLocationEnable = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(GoogleMap googleMap) {
        super.initViews(googleMap);

        // The settings check runs only after the map is ready, once for each initViews call.
        checkLocationSettings();
    }

    protected void checkLocationSettings() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(request);

        SettingsClient client = LocationServices.getSettingsClient(getContext());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        // Completion is delivered to onComplete below, which can happen after the fragment has
        // been detached.
        task.addOnCompleteListener(this);
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        // A detached fragment has no Activity to host the resolution dialog, so the result is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        try {
            // getResult rethrows the task's failure as ApiException. A successful response is not
            // used, so settings that already suffice need no further action.
            LocationSettingsResponse response = task.getResult(ApiException.class);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                // Only RESOLUTION_REQUIRED is handled; every other status code falls through with
                // no action.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                    try {
                        // startResolutionForResult delivers the dialog's outcome to the activity's
                        // onActivityResult under C.requests.LOCATION_ENABLE_DIALOG, not to this
                        // fragment.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // request code for turning on location
                        resolvable.startResolutionForResult(getActivity(), C.requests.LOCATION_ENABLE_DIALOG);
                    } catch (IntentSender.SendIntentException ignored) {
                        // Ignore the error.
                    } catch (ClassCastException ex) {
                        // Ignore.
                    }
                    break;
            }
        }
    }
}
