/*
 * Acts on any broadcast it receives, without checking the action. It saves the current time under
 * the shutdown preference key, brings up the home screen and kills the app through UiUtils.
 */
package com.telsaria.china.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.UiUtils;

public class ShutdownBroadcastReceiver extends BroadcastReceiver {

    protected Logger logger;
    protected UiUtils uiUtils;
    protected SharedPreferences prefs;
    protected TimeProvider timeProvider;
    protected Application application;

    public ShutdownBroadcastReceiver() {
        MetaHelper.createLoggers(this);
        MetaHelper.inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.w("Device is shutting down");
        // Uses commit rather than apply, so the timestamp is written before killApp runs.
        prefs.edit().putLong(C.prefs.SHUTDOWN_PERFORMED, timeProvider.getTimeMillis()).commit();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        // Required because the activity is started from the Application context, outside any
        // activity task.
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(startMain);
        uiUtils.killApp();
    }
}
