/*
 * Derives Android platform objects from the Application held by a ChinaAppScope. Each nested class
 * has one static get that takes the scope; the matching *_Metacode producers call it, some caching
 * the result and some calling again on every request. Most look up a system service by its Context
 * constant and cast it to the expected manager type.
 */
package com.telsaria.china.meta;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.telsaria.china.utils.SystemUtils;

@SuppressWarnings("unused")
public class SystemProviders {

    public static class ApplicationProvider {
        public static Application get(ChinaAppScope __scope__) {
            // Returns the same Application object that ContextProvider returns, typed as
            // Application.
            return __scope__.getApplication();
        }
    }

    public static class ContextProvider {
        public static Context get(ChinaAppScope __scope__) {
            // The Application itself is returned as the Context, so it lives as long as the app,
            // not as long as any one screen.
            return __scope__.getApplication();
        }
    }

    public static class SharedPreferencesProvider {
        public static SharedPreferences get(ChinaAppScope __scope__) {
            // Uses the default preferences for the application context.
            return PreferenceManager.getDefaultSharedPreferences(__scope__.getApplication());
        }
    }

    public static class ResourcesProvider {
        public static Resources get(ChinaAppScope __scope__) {
            return __scope__.getApplication().getResources();
        }
    }

    public static class AudioManagerProvider {
        public static AudioManager get(ChinaAppScope __scope__) {
            // getSystemService returns Object, so each lookup casts; a service the device lacks
            // may come back as null.
            return (AudioManager) __scope__.getApplication().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public static class LocationManagerProvider {
        public static LocationManager get(ChinaAppScope __scope__) {
            return (LocationManager) __scope__.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public static class VibratorProvider {
        public static Vibrator get(ChinaAppScope __scope__) {
            return (Vibrator) __scope__.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public static class TelephonyManagerProvider {
        public static TelephonyManager get(ChinaAppScope __scope__) {
            return (TelephonyManager) __scope__.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    public static class ActivityManagerProvider {
        public static ActivityManager get(ChinaAppScope __scope__) {
            return (ActivityManager) __scope__.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        }
    }

    public static class ConnectivityManagerProvider {
        public static ConnectivityManager get(ChinaAppScope __scope__) {
            return (ConnectivityManager) __scope__.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public static class NotificationManagerProvider {
        public static NotificationManager get(ChinaAppScope __scope__) {
            NotificationManager manager = (NotificationManager) __scope__.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // The manager is passed to SystemUtils.createNotificationChannel only when it is
            // non-null, and this runs on every get because its producer does not cache the
            // manager; a null manager is returned as is.
            if (manager != null)
                SystemUtils.createNotificationChannel(manager);
            return manager;
        }
    }

    public static class WindowManagerProvider {
        public static WindowManager get(ChinaAppScope __scope__) {
            return (WindowManager) __scope__.getApplication().getSystemService(Context.WINDOW_SERVICE);
        }
    }
}
