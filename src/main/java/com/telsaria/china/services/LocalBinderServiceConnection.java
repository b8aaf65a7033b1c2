/*
 * ServiceConnection for services bound through LocalBinder. On connect it unwraps the service into
 * the public field and calls the subclass hook, then runs and drops any callbacks queued by
 * getService(callback) while no service was present. Disconnection clears the field, so callbacks
 * queue again until the next connect.
 */
package com.telsaria.china.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class LocalBinderServiceConnection<T extends Service> implements ServiceConnection {
    public T service = null;

    private List<OnConnectedCallback> callbacks;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder must be a LocalBinder or the cast throws ClassCastException; the cast to T is
        // unchecked.
        service = (T) ((LocalBinder) binder).getService();

        onServiceConnected(service);

        if (callbacks != null) {
            // Each callback is removed right after it runs, so every queued callback fires at most
            // once, on the first connection after it was added.
            for (Iterator<OnConnectedCallback> iterator = callbacks.iterator(); iterator.hasNext(); ) {
                iterator.next().connected(service);
                iterator.remove();
            }
        }
    }

    public abstract void onServiceConnected(T service);

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /**
     * The method is considered as a shortcut to the field
     */
    public T getService() {
        return service;
    }

    /**
     * When connected, the callback runs at once on the caller's thread. Otherwise it waits in a
     * lazily created synchronized list for the next onServiceConnected.
     */
    public void getService(OnConnectedCallback<T> callback) {
        if (service != null)
            callback.connected(service);
        else {
            if (callbacks == null)
                callbacks = Collections.synchronizedList(new ArrayList<OnConnectedCallback>());

            callbacks.add(callback);
        }
    }

    public interface OnConnectedCallback<T> {
        void connected(T service);
    }
}
