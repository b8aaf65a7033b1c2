/*
 * Abstract Service base whose action executor and logger are injected in the constructor. It
 * registers itself as an event subscriber in onCreate and unregisters all of its subscriptions in
 * onDestroy. Binding returns a LocalBinder wrapping the service, and stopAndUnbindService stops a
 * bound ScheduleService before unbinding its connection.
 */
package com.telsaria.china.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;

/**
 * @see Metacode
 */
public abstract class BaseService extends Service {
    protected SubscriptionHandler subscriptionHandler;
    protected ActionExecutor actionExecutor;

    protected Logger logger;

    public BaseService() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The returned handler is kept because onDestroy needs it to unregister, and it is only
        // assigned once onCreate has run.
        subscriptionHandler = MetaHelper.registerSubscriber(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.v("onBind()");
        return new LocalBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptionHandler.unregisterAll();
    }

    /**
     * A null connection is ignored. If the connection has no service yet, nothing is stopped, but
     * the connection is still unbound.
     */
    protected void stopAndUnbindService(LocalBinderServiceConnection<? extends ScheduleService> conn) {
        if (conn == null) return;
        if (conn.getService() != null)
            conn.getService().stopService();
        super.unbindService(conn);
    }

    protected <D> D executeAction(Action<D> action) {
        return actionExecutor.execute(action);
    }
}
