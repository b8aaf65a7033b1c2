package com.telsaria.china.services;

import android.content.BroadcastReceiver;

import com.telsaria.china.meta.MetaHelper;

/**
 * A replacement of the {@link android.content.BroadcastReceiver}.
 * This class contains auto logger creation and @Inject mechanism for the receiver's fields.
 *
 * @see BroadcastReceiver
 * @see Metacode
 * @see Log
 */
public abstract class ChinaBroadcastReceiver extends BroadcastReceiver {

    /**
     * Receivers are built by the system, so fields are injected and loggers created here in the
     * constructor.
     */
    public ChinaBroadcastReceiver() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

}
