/*
 * Records the device's low-battery state in shared preferences when the system broadcasts
 * battery-low or battery-okay, logging each change. Its logger and preferences are filled in by
 * the constructor through MetaHelper before any broadcast can arrive.
 */
package com.telsaria.china.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

public class BatteryLevelBroadcastReceiver extends BroadcastReceiver {

    protected Logger logger;
    protected SharedPreferences prefs;

    public BatteryLevelBroadcastReceiver() {
        MetaHelper.createLoggers(this);
        MetaHelper.inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
            prefs.edit().putBoolean(C.prefs.DEVICE_LOW_BATTERY_STATE, true).apply();
            logger.w("Device battery state is low");
        }

        // Okay removes the key instead of writing false, so readers must treat a missing key as
        // "not low".
        if (intent.getAction().equals(Intent.ACTION_BATTERY_OKAY)) {
            prefs.edit().remove(C.prefs.DEVICE_LOW_BATTERY_STATE).apply();
            logger.i("Device battery state is okay");
        }
    }
}
