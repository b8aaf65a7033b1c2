/*
 * Wires ChinaOkHttpClientInterceptor into the app scope. It gives the interceptor the logger named
 * "REST" and fills bus and app from the ChinaAppScope producers. It also supplies a producer that
 * hands out one lazily created interceptor. When the scope is not assignable to ChinaAppScope
 * nothing is injected, and bus and app stay null.
 */
package com.telsaria.china.rest;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ChinaOkHttpClientInterceptor_Metacode implements Metacode<ChinaOkHttpClientInterceptor>, LogMetacode<ChinaOkHttpClientInterceptor>, InjectMetacode<ChinaOkHttpClientInterceptor> {
    @Override
    public Class<ChinaOkHttpClientInterceptor> getMasterClass() {
        return ChinaOkHttpClientInterceptor.class;
    }

    @Override
    public void applyLogger(ChinaOkHttpClientInterceptor master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("REST");
    }

    @Override
    public void inject(final MetaScope<?> scope, final ChinaOkHttpClientInterceptor master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl scope1 = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.bus = scope1.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.app = scope1.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer {

        /**
         * Volatile so getInstance can return an already built instance without taking the lock.
         */
        private volatile ChinaOkHttpClientInterceptor instance;

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ChinaOkHttpClientInterceptor> getEntityClass() {
            return ChinaOkHttpClientInterceptor.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public ChinaOkHttpClientInterceptor getInstance() {
            // Example: two threads both see null and call createInstance; the second to get the
            // lock finds the first one's instance and returns it. So only one interceptor is built
            // and only one connectivity receiver is registered.
            return instance == null
                    ? createInstance()
                    : instance;
        }

        private synchronized ChinaOkHttpClientInterceptor createInstance() {
            return instance == null
                    ? instance = new ChinaOkHttpClientInterceptor()
                    : instance;
        }
    }
}
