/*
 * Binder holding the Service it was created for, so a client in the same process can reach that
 * service object through getService.
 */
package com.telsaria.china.services;

import android.app.Service;
import android.os.Binder;

public class LocalBinder extends Binder {
    protected Service service = null;

    public LocalBinder(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }
}
