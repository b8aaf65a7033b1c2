/*
 * Fills the clientRestManager field of CaymanRedirectActivity from the client app scope, and lets
 * that scope produce the activity class or a new instance.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CaymanRedirectActivity_Metacode implements
        Metacode<CaymanRedirectActivity>,
        InjectMetacode<CaymanRedirectActivity> {

    public Class<CaymanRedirectActivity> getMasterClass() {
        return CaymanRedirectActivity.class;
    }

    /**
     * Only clientRestManager is set, and only when the scope is assignable to ClientAppScope.
     * Otherwise the field stays as it was, and setHttpCookies reads it anyway.
     */
    public void inject(final MetaScope<?> __scope__, final CaymanRedirectActivity master) {
        if (__scope__.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl __clientScope__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            master.clientRestManager = __clientScope__.com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * There are no static fields to inject, so this is empty.
     */
    public void injectStatic(final MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends CaymanRedirectActivity> getEntityClass() {
            return CaymanRedirectActivity.class;
        }

        /**
         * Builds the activity with its no-argument constructor and does not call inject on it.
         */
        public CaymanRedirectActivity getInstance() {
            CaymanRedirectActivity instance = new CaymanRedirectActivity();
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
