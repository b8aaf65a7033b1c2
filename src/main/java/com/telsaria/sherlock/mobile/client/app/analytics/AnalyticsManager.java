/*
 * Sets the Crashlytics user id at startup. The static block has MetaHelper fill the static prefs
 * field before init can run. init then prefers the stored DEVICE_ID and uses the platform
 * ANDROID_ID when that value is missing or blank.
 */
package com.telsaria.sherlock.mobile.client.app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;

public class AnalyticsManager {
    protected static SharedPreferences prefs;

    static {
        MetaHelper.injectStatic(AnalyticsManager.class);
    }

    protected AnalyticsManager() {
        MetaHelper.inject(this);
    }

    public static void init(Context ctx) {
        String userId = prefs.getString("DEVICE_ID", "");
        if (StringUtils.isBlank(userId)) {
            userId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }
}
