/*
 * Fills OkHttpRestClientProvider.interceptorProvider when the scope is assignable to
 * ChinaAppScope; otherwise it stays null. The provider does not resolve the interceptor up front:
 * each get asks the scope's interceptor producer, so the lookup happens only when a client is
 * built.
 */
package com.telsaria.china.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class OkHttpRestClientProvider_Metacode implements Metacode<OkHttpRestClientProvider>, InjectMetacode<OkHttpRestClientProvider> {
    @Override
    public Class<OkHttpRestClientProvider> getMasterClass() {
        return OkHttpRestClientProvider.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final OkHttpRestClientProvider master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.interceptorProvider = new Provider<com.telsaria.china.rest.ChinaOkHttpClientInterceptor>() {
                @Override
                public ChinaOkHttpClientInterceptor get() {
                    return s.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
