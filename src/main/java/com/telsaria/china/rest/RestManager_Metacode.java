/*
 * Sets up RestManager: it gets the logger named "REST". When the scope is assignable to
 * ChinaAppScope, its client, request interceptor, converter and error handler come from that
 * scope's producers. For any other scope those fields stay unset, and initRestAdapter keeps
 * Retrofit's defaults. Client or converter arguments given to a constructor are applied after
 * injection and override these.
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

public class RestManager_Metacode implements Metacode<RestManager>, LogMetacode<RestManager>, InjectMetacode<RestManager> {
    @Override
    public Class<RestManager> getMasterClass() {
        return RestManager.class;
    }

    @Override
    public void applyLogger(RestManager master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("REST");
    }

    @Override
    public void inject(final MetaScope<?> scope, final RestManager master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl scope1 = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.client = scope1.retrofit_client_Client_ChinaAppScope_MetaProducer().getInstance();
            master.requestInterceptor = scope1.retrofit_RequestInterceptor_ChinaAppScope_MetaProducer().getInstance();
            master.converter = scope1.retrofit_converter_Converter_ChinaAppScope_MetaProducer().getInstance();
            master.errorHandler = scope1.retrofit_ErrorHandler_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
