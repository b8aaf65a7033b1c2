/*
 * Groups static factory holders for the app-wide REST and logging objects, each nested class
 * exposing a static get that the matching Metacode producer calls. The interceptor, HTTP client
 * and rest manager are built anew on every get, while the logger always comes from one shared
 * ClientLoggerProvider.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.app.ClientLoggerProvider;
import com.telsaria.sherlock.mobile.client.rest.ClientOkHttpRestClientProvider;
import com.telsaria.sherlock.mobile.client.rest.ClientRequestInterceptor;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public class ClientAppProviders {

    public static class RequestInterceptorProvider {
        public static RequestInterceptor get() {
            return new ClientRequestInterceptor();
        }
    }

    public static class ClientProvider {
        public static Client get() {
            // Builds a ClientOkHttpRestClientProvider only to take its Client; the provider object
            // itself is dropped.
            return new ClientOkHttpRestClientProvider().get();
        }
    }

    public static class RestManagerProvider {
        public static ClientRestManager get() {
            return new ClientRestManager();
        }
    }

    /**
     * Created once when the class loads and shared by every LoggerProvider.get call.
     */
    private static final ClientLoggerProvider loggerProvider = new ClientLoggerProvider();

    public static class LoggerProvider {

        public static Logger get() {
            return loggerProvider.get();
        }
    }

}
