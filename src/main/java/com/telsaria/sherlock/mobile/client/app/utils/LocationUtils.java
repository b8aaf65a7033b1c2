/*
 * Fetches the device's last known position from the fused location provider and hands it to a
 * callback. The constructor injects the context and logger that the request needs. Each request
 * ends in exactly one of onSuccess or onError, called from the task's listeners.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationServices;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

/**
 * The device's last known position, handed to a callback; an unknown position or a failure ends
 * in onError.
 */
public class LocationUtils {

    protected Logger logger;
    protected Context context;

    public interface Callback<T> {
        void onSuccess(T value);

        void onError();
    }

    public LocationUtils() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    /**
     * The caller must already hold location permission; the lint check is suppressed here, not
     * satisfied.
     */
    @SuppressLint("MissingPermission")
    public void getLastLocation(final Callback<Location> callback) {
        LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                .addOnSuccessListener(location -> {
                    // A successful task can still give null; that case is logged and reported as
                    // an error.
                    if (location != null) {
                        callback.onSuccess(location);
                    } else {
                        logger.w("last location is unknown");
                        callback.onError();
                    }
                })
                .addOnFailureListener(e -> {
                    logger.e("last location failed", e);
                    callback.onError();
                });
    }
}
