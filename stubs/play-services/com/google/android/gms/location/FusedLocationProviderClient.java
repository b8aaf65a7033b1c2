// Stand-in for Play services' FusedLocationProviderClient (fused location, which needs the Play services app): the
// device's fixes from the platform LocationManager (GPS and network providers; the passive one for no-power
// requests).
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    /** Callbacks are the app's, whichever client registered them. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers(int priority) {
        // Every priority but NO_POWER asks both GPS and network, so LOW_POWER and
        // BALANCED_POWER_ACCURACY turn on GPS too, while the fused provider avoids GPS for them.
        List<String> names = priority == LocationRequest.PRIORITY_NO_POWER
                ? Collections.singletonList(LocationManager.PASSIVE_PROVIDER)
                : java.util.Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
        List<String> existing = new ArrayList<>(names);
        existing.retainAll(manager.getAllProviders());
        return existing;
    }

    private LocationAvailability availability() {
        return new LocationAvailability(manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The newest last-known fix of the GPS and network providers, or null. */
    public Task<Location> getLastLocation() {
        Location last = null;
        for (String provider : providers(LocationRequest.PRIORITY_HIGH_ACCURACY)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        return Tasks.forResult(last);
    }

    public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forResult(availability());
    }

    /** Fixes and availability changes reach the callback on the looper (the caller's when null). */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.myLooper();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(availability());
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(availability());
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}
        };
        for (String provider : providers(request.priority)) {
            // Each provider reports on its own, so the callback can get a GPS fix and a network
            // fix in turn, each as a one-fix result, where the fused provider merges its sources;
            // fastestInterval is never read.
            manager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, listener, target);
        }
        LISTENERS.put(callback, listener);
        new Handler(target).post(() -> callback.onLocationAvailability(availability()));
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = LISTENERS.remove(callback);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
