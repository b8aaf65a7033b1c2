package com.telsaria.china.services;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Similar to {@link LocalBinderServiceConnection}, but not
 * requires {@link LocalBinder} to do all its job.
 */
public class SimpleServiceConnection implements ServiceConnection {
    /**
     * Does nothing by default, so it can stand in where only binding matters.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
