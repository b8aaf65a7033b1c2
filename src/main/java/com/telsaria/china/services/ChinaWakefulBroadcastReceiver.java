package com.telsaria.china.services;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.telsaria.china.meta.MetaHelper;

/**
 * A replacement of the {@link androidx.legacy.content.WakefulBroadcastReceiver}.
 * This class contains auto logger creation and @Inject mechanism for the receiver's fields.
 *
 * @see BroadcastReceiver
 * @see Metacode
 * @see Log
 */
public abstract class ChinaWakefulBroadcastReceiver extends WakefulBroadcastReceiver {

    /**
     * Same setup as ChinaBroadcastReceiver, done in the constructor.
     */
    public ChinaWakefulBroadcastReceiver() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    /**
     * Final so subclasses implement onReceived instead and cannot skip this dispatch.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        onReceived(context, intent);
    }

    public abstract void onReceived(Context context, Intent intent);
}
