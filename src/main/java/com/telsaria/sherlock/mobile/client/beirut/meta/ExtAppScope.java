/*
 * Supplies the application-level scope: ExtAppScope passes the Application to ClientAppScope.
 * Because its constructor is protected, code outside this package and its subclasses obtains one
 * through ProviderImpl's get.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import android.app.Application;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;

public class ExtAppScope extends ClientAppScope {

    protected ExtAppScope(Application context) {
        super(context);
    }

    public static class ProviderImpl implements ChinaAppScope.Provider {

        @Override
        public ChinaAppScope get(Application context) {
            return new ExtAppScope(context);
        }

    }
}
