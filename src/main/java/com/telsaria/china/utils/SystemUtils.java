/*
 * Android system helpers: a reflective call to Location.makeComplete, reading a text asset line by
 * line, and creating the default notification channel. The static resources field is filled by
 * static injection when the class loads, and createNotificationChannel depends on it.
 */
package com.telsaria.china.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class SystemUtils {

    protected static Resources resources;
    public static final String DEFAULT_NOTIFICATION_CHANNEL_ID = "controller chat messages channel";

    static {
        // This runs once when the class loads and sets resources before any static method can use
        // it.
        MetaHelper.injectStatic(SystemUtils.class);
    }

    /**
     * Calls the hidden {@link Location#makeComplete} through reflection on Android 16+.
     *
     * @param loc - location to make complete 
     */
    public static void makeCompleteLocation(Location loc) {
        // Below API 16 the call is skipped. Any reflection failure is only logged as a warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Method m;
            try {
                m = Location.class.getMethod("makeComplete");
                if (m != null) {
                    m.invoke(loc);
                }
            } catch (Exception e) {
                Log.w(SystemUtils.class.getSimpleName(), "makeCompleteLocation failed. " + e.getMessage());
            }
        }
    }

    public static String readFileFromAssets(Context context, String fileName) throws IOException {
        final StringBuilder fileText = new StringBuilder();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName)));

            String line = null;

            // readLine drops each line terminator and a "\n" is appended instead, so CRLF input
            // comes out with LF only and non-empty output ends with "\n"; an empty file gives "".
            while ((line = reader.readLine()) != null) {
                fileText.append(line);
                fileText.append("\n");
            }
        } finally {
            if (reader != null) {
                // Closing in finally releases the asset stream even when reading fails; the
                // IOException still reaches the caller.
                reader.close();
            }
        }

        return fileText.toString();
    }

    public static void createNotificationChannel(NotificationManager notificationManager) {
        // Channels exist only on API 26 and later; on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(
                            DEFAULT_NOTIFICATION_CHANNEL_ID,
                            resources.getString(R.string.app_notification_channel_name),
                            NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

}
