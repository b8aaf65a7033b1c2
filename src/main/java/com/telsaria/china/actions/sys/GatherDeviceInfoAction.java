/*
 * Builds a diagnostic report of the device and app as an ordered map from labels to values.
 * Identifiers and version data come from shared preferences, OS details from Build, and live state
 * from the location, connectivity and activity managers. The system feature list and a dump of the
 * stored preferences are added as collections. All five fields must be injected before execute is
 * called.
 */
package com.telsaria.china.actions.sys;

import android.app.ActivityManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.telsaria.china.R;
import com.telsaria.china.actions.Action;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

public class GatherDeviceInfoAction extends Action<Map<String, Object>> {

    protected LocationManager locationManager;
    protected Application application;
    protected ConnectivityManager connectivityManager;
    protected ActivityManager activityManager;
    protected SharedPreferences prefs;

    @Override
    public Map<String, Object> execute() {
        // A LinkedHashMap keeps insertion order, so the report lists entries in the order they are
        // put below.
        Map<String, Object> map = Maps.newLinkedHashMap();
        // Missing preferences fall back to null for strings and 0 for numbers rather than failing.
        map.put("IMEI", prefs.getString("DEVICE_ID", null));
        map.put("Android Id", prefs.getString("ANDROID_ID", null));
        map.put("App Name", application.getString(R.string.app_name));
        map.put("App UID", android.os.Process.myUid());
        map.put("API Version Code", prefs.getInt("APP_VERSION_CODE", 0));
        map.put("App Version", prefs.getString("APP_VERSION_NAME", null));
        map.put("App Build", prefs.getLong("APP_BUILD_NUMBER", 0));
        map.put("OS ID", Build.VERSION.CODENAME);
        map.put("OS Version", android.os.Build.VERSION.RELEASE);
        map.put("DEVICE", android.os.Build.DEVICE);
        map.put("DEVICE MODEL", android.os.Build.MODEL);
        map.put("HARDWARE", android.os.Build.HARDWARE);
        map.put("PRODUCT", android.os.Build.PRODUCT);
        map.put("DISPLAY", android.os.Build.DISPLAY);
        map.put("FINGERPRINT", Build.FINGERPRINT);
        map.put("LOCALE", Locale.getDefault());

        map.put("GPS enable", locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));

        // getNetworkInfo can return null for a network type the device lacks. Each flag therefore
        // checks for null first and reports false in that case.
        NetworkInfo network3G = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        map.put("3G available", network3G != null && network3G.isAvailable());
        map.put("3G connected", network3G != null && network3G.isConnected());

        NetworkInfo networkWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        map.put("Wifi available", networkWifi != null && networkWifi.isAvailable());
        map.put("Wifi connected", networkWifi != null && networkWifi.isConnected());

        map.put("Memory Class (Mb of heap)", activityManager.getMemoryClass());
        // Integer division into megabytes; for example, a maxMemory of 201326592 bytes gives 192.
        map.put("Allowed Max Memory (Mb)", Runtime.getRuntime().maxMemory() / 1024 / 1024);

        // Each FeatureInfo is mapped to its name, and a null entry is mapped to null. The lazy
        // transform is then copied into a list.
        List<String> rc = Lists.newArrayList(FluentIterable.from(Arrays.asList(application
                .getPackageManager()
                .getSystemAvailableFeatures())).transform(new Function<FeatureInfo, String>() {
            @Override
            @Nullable
            public String apply(@Nullable FeatureInfo input) {
                return input == null ? null : input.name;
            }
        }).iterator());

        // The key itself begins with a newline character, as does the SharedPreferences key below.
        map.put("\nFeatures", rc);

        // transformEntries returns a view, so each entry is formatted as key=value when the
        // collection is read. A key x holding 5 becomes x=5, and a null value becomes x=null.
        Collection<String> prefsDump = Maps.transformEntries(prefs.getAll(),
                new Maps.EntryTransformer<String, Object, String>() {
                    @Override
                    public String transformEntry(@Nullable String key, @Nullable Object value) {
                        return key + "=" + value;
                    }
                }).values();

        map.put("\nSharedPreferences", prefsDump);

        try {
            // getPackageInfo throws when the package is not installed. That exception is rethrown
            // unchecked, so execute fails instead of leaving out the GMS entry.
            PackageInfo gmsInfo = application.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            if (gmsInfo != null) {
                map.put("GMS", gmsInfo.versionName);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        return map;

    }

}
