/*
 * Creates and caches Retrofit service implementations for one endpoint. The RestAdapter is built
 * lazily from the client, converter, request interceptor and error handler, whether injected or
 * passed in. Each service interface is created once and then served from the cache. Changing the
 * endpoint drops both the adapter and the cache, so the next getService rebuilds them. Calls can
 * be cancelled only through a ChinaOkClient.
 */
package com.telsaria.china.rest;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class RestManager {

    protected Logger logger;

    protected RestAdapter restAdapter;
    /**
     * Weak keys, so an entry goes away once its interface class is no longer reachable.
     */
    protected Map<Class, Object> services = Collections.synchronizedMap(new WeakHashMap<Class, Object>());

    private String endpoint;

    protected Client client;
    protected RequestInterceptor requestInterceptor;
    protected Converter converter;
    protected ErrorHandler errorHandler;

    public RestManager(String endpoint) {
        // Injection runs before the other constructors set client or converter, so values passed
        // in replace the injected ones.
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        MetaHelper.registerSubscriber(this);

        this.endpoint = endpoint;
    }

    public RestManager(String endpoint, Client client) {
        this(endpoint);
        this.client = client;
    }

    public RestManager(String endpoint, Converter converter) {
        this(endpoint);
        this.converter = converter;
    }

    public RestManager(String endpoint, Client client, Converter converter) {
        this(endpoint);
        this.client = client;
        this.converter = converter;
    }

    @SuppressWarnings("unchecked")
    public <S> S getService(Class<S> clazz) {
        final Object s;
        // A cache hit returns the same service object; on a miss the adapter is built if needed
        // and the new service is stored.
        if (services.containsKey(clazz)) {
            s = services.get(clazz);
        } else {
            this.restAdapter = getRestAdapter();
            s = restAdapter.create(clazz);
            services.put(clazz, s);
        }

        return (S) s;
    }

    public RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            initRestAdapter();
        }
        return restAdapter;
    }

    protected void initRestAdapter() {
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(getEndpoint());

        // Only options that are set reach the builder; unset ones keep Retrofit's defaults.
        if (requestInterceptor != null) {
            builder.setRequestInterceptor(requestInterceptor);
        }

        if (converter != null) {
            builder.setConverter(converter);
        }

        if (client != null) {
            builder.setClient(client);
        }

        if (errorHandler != null) {
            builder.setErrorHandler(errorHandler);
        }

        restAdapter = builder.build();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        // Services created earlier keep the old endpoint; only those fetched after this call use
        // the new one.
        services.clear();
        this.restAdapter = null;
        this.endpoint = endpoint;
    }

    public Client getClient() {
        return client;
    }

    public RequestInterceptor getRequestInterceptor() {
        return requestInterceptor;
    }

    /**
     * Cancels the calls whose tag equals the given one. Only an OkHttp client can be reached;
     * with any other client nothing is closed.
     */
    public void closeConnections(Object tag) {
        logger.i("closeConnections");
        if (client instanceof ChinaOkClient) {
            ((ChinaOkClient) client).getClient().cancel(tag);
        }
    }

    public void closeActiveConnections() {
        // An object that equals every tag cancels every call.
        closeConnections(new Object() {
            @Override
            public boolean equals(Object o) {
                return true;
            }
        });
    }
}
