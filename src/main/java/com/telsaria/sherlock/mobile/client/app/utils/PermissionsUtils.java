/*
 * Decides whether the app must show its own screens that ask for location or notification
 * permissions, and gives helpers that read the grant state of single permissions and of
 * permission-request results. Each check method first collects the denied permissions. Unless a
 * marker key is already in the injected preferences, it then starts the matching activity for a
 * result and returns false, so the caller waits for that result. The activity classes and the
 * preferences are static fields filled by the static block below, so every check depends on that
 * injection having found them in the app scope.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.GetLocationPermissionsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity;

import org.brooth.jeta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {
    @Inject
    protected static Class<? extends GetNotificationPermissionsActivity> getNotificaitionPermissionsActivityClass;

    @Inject
    protected static Class<? extends GetLocationPermissionsActivity> getLocationPermissionsActivityClass;

    @Inject
    protected static SharedPreferences prefs;

    static {
        // Runs when the class is first used, before any static method reads prefs or the activity
        // classes; fields that the current scope does not supply stay null.
        MetaHelper.injectStatic(PermissionsUtils.class);
    }

    public static boolean checkLocationPermissions(Activity activity) {
        ArrayList<String> deniedLocationPermissions = getDeniedLocationPermissions(activity);
        // The screen is offered only while some location permission is denied and the marker key
        // is absent; otherwise true tells the caller it may go on.
        if (!deniedLocationPermissions.isEmpty() && !prefs.contains("PERMISSION_REQUESTED_LOCATION")) {
            MetaHelper.loggerProvider().get().i("Show get location permissions screen");
            Intent intent = new Intent(activity, getLocationPermissionsActivityClass);
            List<CustomerType> loginCustomerTypes = ProfileUtils.getLoginCustomerTypes();
            intent.putExtra("CUSTOMER_TYPE",
                    ArrayUtils.isNotEmpty(loginCustomerTypes) ? loginCustomerTypes.get(0) : null);
            intent.putExtra("PERMISSIONS_EXTRA", deniedLocationPermissions);
            // The result returns to the activity's onActivityResult under this request code; the
            // false returned below tells the caller to wait for it.
            activity.startActivityForResult(intent, C.requests.PERMISSION_LOCATION);
            // Passing zero for both animations turns off the enter and exit transition, so the
            // permission screen appears at once.
            activity.overridePendingTransition(0, 0);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lists fine location, then coarse, each only when not granted; an empty list means both are
     * granted, and a device with only coarse granted gives a one-item list holding fine location.
     */
    public static ArrayList<String> getDeniedLocationPermissions(Context context) {
        ArrayList<String> deniedPermissions = Lists.newArrayList();
        if (!isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            deniedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            deniedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return deniedPermissions;
    }

    public static boolean checkNotificationPermission(Activity activity) {
        String deniedNotificationPermissions = getDeniedNotificationPermission(activity);
        // Unlike the location check, a single permission name stands for the denied set, so null
        // here means there is nothing to ask for.
        if (deniedNotificationPermissions != null && !prefs.contains("PERMISSION_REQUESTED_NOTIFICATION")) {
            MetaHelper.loggerProvider().get().i("Show get notification permissions screen");
            Intent intent = new Intent(activity, getNotificaitionPermissionsActivityClass);
            List<CustomerType> loginCustomerTypes = ProfileUtils.getLoginCustomerTypes();
            intent.putExtra("CUSTOMER_TYPE",
                    ArrayUtils.isNotEmpty(loginCustomerTypes) ? loginCustomerTypes.get(0) : null);
            intent.putExtra("PERMISSIONS_EXTRA", deniedNotificationPermissions);
            activity.startActivityForResult(intent, C.requests.PERMISSION_NOTIFICATION);
            activity.overridePendingTransition(0, 0);
            return false;
        } else {
            return true;
        }
    }

    public static String getDeniedNotificationPermission(Activity activity) {
        // Android versions before 13 need no runtime grant for posting notifications, so on them
        // this always returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !isPermissionGranted(activity, android.Manifest.permission.POST_NOTIFICATIONS)) {
            return android.Manifest.permission.POST_NOTIFICATIONS;
        }
        return null;
    }

    public static String getDeniedReadContactsPermission(Activity activity) {
        if (!isPermissionGranted(activity, Manifest.permission.READ_CONTACTS)) {
            return Manifest.permission.READ_CONTACTS;
        }
        return null;
    }

    public static boolean isPermissionGranted(Context context, String permissionName) {
        return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every entry must equal PERMISSION_GRANTED; for example {GRANTED, DENIED} gives false.
     */
    public static boolean isPermissionGranted(int[] grantResults) {
        boolean isPermissionGranted = true;
        for (int result : grantResults) {
            isPermissionGranted = isPermissionGranted && result == PackageManager.PERMISSION_GRANTED;
        }
        // Without the length test an empty array would pass, because the loop leaves the flag at
        // true.
        return grantResults.length > 0 && isPermissionGranted;
    }
}
