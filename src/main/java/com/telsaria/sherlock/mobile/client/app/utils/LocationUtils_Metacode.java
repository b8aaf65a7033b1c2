/*
 * Jeta metacode for LocationUtils: it supplies a logger named LocationUtils, the app scope's
 * Context, and a producer that the client scope uses to hand out LocationUtils. The producer
 * creates the object on first request, and that object's constructor in turn runs the injection
 * and logger steps defined here.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Gives LocationUtils its logger and context, and provides the client-scope LocationUtils as a
 * single lazily created instance.
 */
public class LocationUtils_Metacode implements Metacode<LocationUtils>, LogMetacode<LocationUtils>, InjectMetacode<LocationUtils> {

    @Override
    public Class<LocationUtils> getMasterClass() {
        return LocationUtils.class;
    }

    @Override
    public void applyLogger(LocationUtils master, NamedLoggerProvider<?> loggerProvider) {
        // The name is fixed here, so renaming the class leaves the log tag unchanged.
        master.logger = (Logger) loggerProvider.get("LocationUtils");
    }

    @Override
    public void inject(final MetaScope<?> scope, final LocationUtils master) {
        // Outside the app scope the context stays null and getLastLocation cannot reach the
        // location provider.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> appScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.context = appScope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends LocationUtils> getEntityClass() {
            return LocationUtils.class;
        }

        /**
         * volatile, so a thread that sees a non-null value also sees the fully built object.
         */
        private volatile LocationUtils instance;

        @Override
        public LocationUtils getInstance() {
            // Double-checked locking: the unlocked check keeps later calls lock-free, and the
            // locked one stops two threads from each building an instance, so there is one
            // LocationUtils per producer.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new LocationUtils();
                    }
                }
            }
            return instance;
        }
    }
}
