/*
 * Each get builds a new OkHttpClient, adds the shared interceptor to its interceptor list,
 * registers the client with that interceptor and wraps it in ChinaOkClient.
 */
package com.telsaria.china.rest;

import com.telsaria.china.meta.MetaHelper;
import com.squareup.okhttp.OkHttpClient;

import org.brooth.jeta.Provider;

import retrofit.client.Client;

public class OkHttpRestClientProvider implements Provider<Client> {

    protected Provider<ChinaOkHttpClientInterceptor> interceptorProvider;

    public OkHttpRestClientProvider() {
        MetaHelper.inject(this);
    }

    @Override
    public Client get() {
        return new ChinaOkClient(getOkHttpClient());
    }

    protected OkHttpClient getOkHttpClient() {
        OkHttpClient client = createOkHttpClient();
        ChinaOkHttpClientInterceptor interceptor = interceptorProvider.get();
        client.interceptors().add(interceptor);
        // Registration lets the interceptor cancel this client's calls and reach its cookies.
        interceptor.addOkHttpClient(client);
        return client;
    }

    protected OkHttpClient createOkHttpClient() {
        return new OkHttpClient();
    }
}
