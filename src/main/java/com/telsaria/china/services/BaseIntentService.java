/*
 * Abstract IntentService base that fills its action executor and logger through MetaHelper at
 * construction. It returns a LocalBinder wrapping itself to clients that bind, and lets subclasses
 * run actions through the injected executor.
 */
package com.telsaria.china.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

/**
 * @see Metacode
 */
public abstract class BaseIntentService extends IntentService {
    protected ActionExecutor actionExecutor;

    protected Logger logger;

    public BaseIntentService(String name) {
        super(name);

        // This runs in the constructor, before any lifecycle callback, because onBind logs through
        // logger and executeAction needs actionExecutor.
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.v("onBind()");
        return new LocalBinder(this);
    }

    protected <D> D executeAction(Action<D> action) {
        return actionExecutor.execute(action);
    }
}
