/*
 * Defines the client's application scope on top of ChinaAppScope, with ProviderImpl building one
 * scope for each Application it is given.
 */
package com.telsaria.sherlock.mobile.client.meta;

import android.app.Application;

import com.telsaria.china.meta.ChinaAppScope;

public class ClientAppScope extends ChinaAppScope {

    protected ClientAppScope(Application app) {
        super(app);
    }

    public static class ProviderImpl implements Provider {
        @Override
        public ChinaAppScope get(Application app) {
            return new ClientAppScope(app);
        }
    }

}
