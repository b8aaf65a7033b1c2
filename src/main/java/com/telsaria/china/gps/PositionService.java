/*
 * Bound service that collects device locations and pushes each one to one-shot callbacks,
 * registered listeners and the shared CurrentPositionProvider. On bind it reads preferences and
 * either registers platform LocationManager listeners for GPS, network and an optional mock
 * provider, or uses the Play services fused client, stepping down a priority list until a settings
 * check passes. Both paths end in firePositionChangedEvent, which stores the position and notifies
 * callers. On unbind it clears listeners and stops whichever kind of updates the preference
 * selects. The injected fields logger, prefs, locationManager, locationUtils and positionProvider
 * must be set before onBind runs, because onBind uses them at once.
 */
package com.telsaria.china.gps;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.telsaria.china.PositionSource;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.services.BaseService;
import com.telsaria.china.services.LocalBinder;
import com.telsaria.china.utils.LocationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PositionService extends BaseService {

    private static final String ACCESS_MOCK_LOCATION_PERMISSION = "android.permission.ACCESS_MOCK_LOCATION";
    /**
     * Name of the test provider this service adds when mock locations are allowed; its fixes are
     * tagged as GPS.
     */
    private static final String MOCK_GPS_PROVIDER = "mock_gps";
    protected static final String PLAY_SERVICES_LOCATION_API = "PLAY_SERVICES_LOCATION_API";
    protected static final String USE_MOBILE_LOCATION_PROVIDER = "USE_MOBILE_LOCATION_PROVIDER";
    protected static final String POSITION_SERVICE_MIN_TIME = "POSITION_SERVICE_MIN_TIME";
    protected static final String POSITION_SERVICE_MIN_DISTANCE = "POSITION_SERVICE_MIN_DISTANCE";

    /**
     * Ordered from most to least demanding; requestLocationViaPlayServicesAPI walks this array by
     * index when a settings check fails, so index 0 is tried first and the last entry ends the
     * fallback.
     */
    private static final int[] LOCATION_REQUEST_PRIORITIES = new int[]{
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
            LocationRequest.PRIORITY_LOW_POWER,
            LocationRequest.PRIORITY_NO_POWER};

    /**
     * Static, so it spans service instances: checkHighAccuracyLocationMethod runs its settings
     * check once, until onUnbind on the Play services path resets it.
     */
    private static boolean highAccuracyPermissionsChecked = false;

    protected LocationManager locationManager;
    /**
     * Synchronized list so adds and removes can come from other threads; iteration still needs a
     * synchronized block on the list, as firePositionChangedEvent does.
     */
    private final List<PositionChangedListener> listeners = Collections.synchronizedList(new ArrayList<PositionChangedListener>());
    /**
     * Platform listeners registered in requestLocationUpdates, kept so onUnbind can remove each
     * one.
     */
    private final List<LocationListener> locationListeners = Collections.synchronizedList(new ArrayList<LocationListener>());
    private boolean allowMockLocation;

    /**
     * Last position received; null until the first update arrives.
     */
    private Location currentPosition = null;

    protected Logger logger;

    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;

    /**
     * Update interval in milliseconds and minimum displacement in metres, read in initListeners
     * with defaults of 5000 and 5.
     */
    private int minTime, minDistance;

    protected LocationUtils locationUtils;
    private LocationCallback locationCallback;
    /**
     * Callbacks waiting for the first position; created lazily and set back to null once they have
     * all been served. This is a plain, unsynchronized ArrayList.
     */
    private List<WaitPositionCallback> waitPositionCallbacks;
    protected SharedPreferences prefs;

    protected CurrentPositionProvider positionProvider;

    @Override
    public IBinder onBind(Intent intent) {
        logger.v("onBind()");
        // Mock locations are used only when the app holds the mock-location permission and the
        // secure setting allows them; this is re-evaluated on each bind.
        allowMockLocation = (checkCallingOrSelfPermission(ACCESS_MOCK_LOCATION_PERMISSION) == PackageManager.PERMISSION_GRANTED)
                && (Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) == 1);

        // initListeners reads minTime and minDistance from prefs before starting updates, so prefs
        // must already be injected.
        initListeners();
        return new LocalBinder(this);
    }

    private void initListeners() {
        minTime = prefs.getInt(POSITION_SERVICE_MIN_TIME, 5000);
        minDistance = prefs.getInt(POSITION_SERVICE_MIN_DISTANCE, 5);

        // The preference picks the source: false, the default, uses LocationManager; true uses the
        // fused client starting at index 0, high accuracy.
        if (prefs.getBoolean(PLAY_SERVICES_LOCATION_API, false)) {
            requestLocationViaPlayServicesAPI(0);
        } else {
            requestLocationViaLocationManager();
        }
    }

    private void requestLocationViaLocationManager() {
        // GPS is always requested; if the device has no such provider, requestLocationUpdates only
        // logs a warning.
        requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance);
        // The network provider is added only when the preference, default true, allows it and the
        // provider is currently enabled.
        if (prefs.getBoolean(USE_MOBILE_LOCATION_PROVIDER, true) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance);
        }
        if (allowMockLocation) {
            // The test provider is added only if it isn't registered yet, so repeated binds reuse
            // the existing one.
            if (locationManager.getProvider(MOCK_GPS_PROVIDER) == null) {
                locationManager.addTestProvider(MOCK_GPS_PROVIDER, false, false,
                        false, false, false, true, true,
                        Criteria.POWER_MEDIUM, Criteria.ACCURACY_FINE);
            }
            locationManager.setTestProviderEnabled(MOCK_GPS_PROVIDER, true);
            // Registers at 100 ms and 0 m, so every mock fix passes through regardless of the
            // configured limits.
            requestLocationUpdates(MOCK_GPS_PROVIDER, 100, 0); // Для мока используем минимальное значение времени
        }
    }

    @SuppressWarnings("MissingPermission")
    protected void requestLocationUpdates(String locationProvider, int minTime, int minDistance) {
        // Providers the device doesn't know are skipped with a warning, and no listener is
        // registered for them.
        if (!locationManager.getAllProviders().contains(locationProvider)) {
            logger.w("location provider \"%s\" doesn't exist", locationProvider);
        } else {
            // Tags the source by provider name: gps and mock_gps give GPS, network gives
            // MOBILE_NETWORK, anything else gives UNKNOWN.
            LocationListener listener =
                    new LocationListener(locationProvider, locationProvider.equals(LocationManager.GPS_PROVIDER) ||
                            locationProvider.equals(MOCK_GPS_PROVIDER) ? PositionSource.GPS :
                            locationProvider.equals(LocationManager.NETWORK_PROVIDER) ? PositionSource.MOBILE_NETWORK : PositionSource.UNKNOWN);
            locationManager.requestLocationUpdates(locationProvider, minTime, minDistance, listener);
            locationListeners.add(listener);
            logger.i(String.format(Locale.ENGLISH, "request location updates from provider \"%s\", min time = %dms, min distance = %dm", locationProvider, minTime, minDistance));
        }
    }

    /**
     * Static, so an Activity can call it without a bound service; it reads the app's default
     * preferences. When the fused API is enabled and no check has run yet, it asks Play services
     * whether settings meet a high-accuracy request, and if they can be fixed it starts the system
     * resolution flow, which reports back to the activity under requestCode.
     */
    public static void checkHighAccuracyLocationMethod(final Activity activity, final int requestCode) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MetaHelper.app());
        if (preferences.getBoolean(PLAY_SERVICES_LOCATION_API, false) && !highAccuracyPermissionsChecked) {
            // Set before the asynchronous check starts, so a second call while it is pending won't
            // start another.
            highAccuracyPermissionsChecked = true;
            LocationRequest locationRequest = getLocationRequest(LocationRequest.PRIORITY_HIGH_ACCURACY,
                    preferences.getInt(POSITION_SERVICE_MIN_TIME, 5000),
                    preferences.getInt(POSITION_SERVICE_MIN_DISTANCE, 5));

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            final SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Only two status codes are handled; any other failure is ignored.
                    switch (((ApiException) e).getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                resolvable.startResolutionForResult(activity, requestCode);
                            } catch (IntentSender.SendIntentException sendEx) {
                                MetaHelper.loggerProvider().get().w("PendingIntent unable to execute request.");
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            MetaHelper.loggerProvider().get().w("Location settings are inadequate, and cannot be " +
                                    "fixed here. Fix in Settings.");
                    }
                }
            });
        }
    }

    @SuppressWarnings("MissingPermission")
    public void requestHighAccuracyLocation() {
        if (prefs.getBoolean(PLAY_SERVICES_LOCATION_API, false)) {
            requestLocationViaPlayServicesAPI(0);
        }
    }

    /**
     * Builds a request at the priority with this index and checks it against device settings. On
     * success it starts updates; on failure it retries with the next index, so if settings reject
     * all four priorities it stops after index 3 with nothing requested.
     */
    private void requestLocationViaPlayServicesAPI(final int locationPriorityIndex) {
        final LocationRequest locationRequest = getLocationRequest(LOCATION_REQUEST_PRIORITIES[locationPriorityIndex], minTime, minDistance);
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();
        // settingsClient is created lazily from this service's context.
        checkSettingsClient();
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        requestLocationUpdates(locationRequest);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // fall back to the next, less demanding priority
                        if (locationPriorityIndex < LOCATION_REQUEST_PRIORITIES.length - 1) {
                            requestLocationViaPlayServicesAPI(locationPriorityIndex + 1);
                        }
                    }
                });
    }

    private void checkSettingsClient() {
        if (settingsClient == null) {
            settingsClient = LocationServices.getSettingsClient(this);
        }
    }

    /**
     * Interval and fastest interval are both minTime, so with 5000 updates come no faster than
     * every 5 seconds; smallest displacement is minDistance metres.
     */
    private static LocationRequest getLocationRequest(int locationRequestPriority, int minTime, int minDistance) {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(locationRequestPriority);
        locationRequest.setInterval(minTime);
        locationRequest.setFastestInterval(minTime);
        locationRequest.setSmallestDisplacement(minDistance);
        return locationRequest;
    }

    @SuppressWarnings("MissingPermission")
    private void requestLocationUpdates(final LocationRequest locationRequest) {
        // The client is created once and reused on later calls.
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        }
        // Drops the previous callback before replacing it, so repeated calls such as
        // requestHighAccuracyLocation don't leave two update streams running.
        removeFusedLocationUpdates();

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the newest location in a batch is forwarded; earlier ones in the same
                // result are dropped.
                Location lastLocation = locationResult.getLastLocation();
                if (lastLocation != null) {
                    firePositionChangedEvent(lastLocation, PositionSource.FUSED);
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                boolean isLocationAvailable = locationAvailability.isLocationAvailable();
                // Fused availability goes into locationUtils' GPS-availability flag.
                locationUtils.setIsGpsAvailable(isLocationAvailable);
                logger.d("Location availability changed: available = " + isLocationAvailable);
            }
        };

        // Results are delivered on the Looper of the thread making this call, here the thread
        // running the settings success listener.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Logs the numeric priority where the platform path logs a provider
                            // name.
                            logger.i(String.format(Locale.ENGLISH, "request location updates from provider \"%d\", min time = %dms, min distance = %dm", locationRequest.getPriority(), minTime, minDistance));
                            // After a successful request, sets the availability flag once, rather
                            // than waiting for the first onLocationAvailability.
                            fusedLocationClient.getLocationAvailability().addOnSuccessListener(new OnSuccessListener<LocationAvailability>() {
                                @Override
                                public void onSuccess(LocationAvailability locationAvailability) {
                                    locationUtils.setIsGpsAvailable(locationAvailability.isLocationAvailable());
                                }
                            });

                        } else {
                            logger.w("Request location updates is failed!");
                        }
                    }
                });
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind()");
        super.onUnbind(intent);
        // Drops all position listeners; pending waitPositionCallbacks are left untouched.
        listeners.clear();
        if (prefs.getBoolean(PLAY_SERVICES_LOCATION_API, false)) {
            // Reset so the next checkHighAccuracyLocationMethod call runs the settings check
            // again.
            highAccuracyPermissionsChecked = false;
            removeFusedLocationUpdates();
        } else {
            // The synchronized list must be locked manually while iterating.
            synchronized (locationListeners) {
                for (LocationListener locationListener : locationListeners) {
                    //noinspection MissingPermission
                    locationManager.removeUpdates(locationListener);
                    logger.d("Provider \"" + locationListener.provider + "\" removed");
                }
            }
            if (allowMockLocation) {
                // The test provider is torn down only if it is still enabled and mock locations
                // are still allowed in settings at this moment.
                if (locationManager.isProviderEnabled(MOCK_GPS_PROVIDER) &&
                        (Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) == 1)) {
                    locationManager.setTestProviderEnabled(MOCK_GPS_PROVIDER, false);
                    locationManager.clearTestProviderEnabled(MOCK_GPS_PROVIDER);
                    locationManager.removeTestProvider(MOCK_GPS_PROVIDER);
                }
            }
        }
        // Returning true asks the system to call onRebind for later binds instead of onBind.
        return true;
    }

    private void removeFusedLocationUpdates() {
        // Nothing to remove until fused updates were requested once; fusedLocationClient is always
        // set before locationCallback is.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            logger.d("Provider removed");
        }
    }

    public Location getPosition() {
        return currentPosition;
    }

    /**
     * Answers at once if a position is known; otherwise it queues the callback for the next
     * firePositionChangedEvent.
     */
    public void getPosition(WaitPositionCallback callback) {
        if (currentPosition != null) {
            callback.received(currentPosition);
        } else {
            if (waitPositionCallbacks == null) {
                waitPositionCallbacks = new ArrayList<>();
            }
            waitPositionCallbacks.add(callback);
        }
    }

    public interface WaitPositionCallback {
        void received(Location location);
    }

    /**
     * Order: store the position, update the shared provider (which stamps its time), serve and
     * drop the one-shot waiters, then notify persistent listeners with the source.
     */
    private void firePositionChangedEvent(Location location, PositionSource source) {
        currentPosition = location;
        positionProvider.setLocation(location);
        if (waitPositionCallbacks != null) {
            for (WaitPositionCallback callback : waitPositionCallbacks) {
                callback.received(location);
            }
            // Waiters are one-shot: the list is discarded after a single notification.
            waitPositionCallbacks = null;
        }
        synchronized (listeners) {
            for (PositionChangedListener listener : listeners) {
                listener.onPositionChanged(location, source);
            }
        }
    }

    public void addPositionChangedListener(PositionChangedListener listener) {
        listeners.add(listener);
    }

    public void removePositionChangedListener(PositionChangedListener listener) {
        listeners.remove(listener);
    }

    public interface PositionChangedListener {
        void onPositionChanged(Location location, PositionSource source);
    }

    /**
     * Per-provider adapter that tags each fix with the PositionSource chosen when it was
     * registered.
     */
    private class LocationListener implements android.location.LocationListener {
        /**
         * Provider name, used only for logging in onUnbind.
         */
        private String provider;
        private PositionSource source;

        public LocationListener(String provider, PositionSource source) {
            this.provider = provider;
            this.source = source;
        }

        @Override
        public void onProviderEnabled(String provider) {
            logger.d("Provider \"" + provider + "\" is enabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            logger.d("Provider \"" + provider + "\" is disabled");
        }

        @Override
        public void onLocationChanged(Location location) {
            firePositionChangedEvent(location, source);
        }
    }
}
