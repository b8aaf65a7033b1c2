/*
 * Holds default factories for app-wide services: a Retrofit error handler, HTTP client, request
 * interceptor and converter, plus a logger and an event bus, along with two schemes for
 * RestManager and DbManager. Each concrete factory returns a new object on every get call, and the
 * matching metacode producers call a factory once and keep the result.
 */
package com.telsaria.china.meta;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.DummyLogger;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.JsonManagerConverter;
import com.telsaria.china.rest.OkHttpRestClientProvider;
import com.telsaria.china.rest.RestErrorHandler;
import com.telsaria.china.rest.RestManager;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class ChinaAppProviders {

    public static class ErrorHandlerProvider {
        ErrorHandler get() {
            return new RestErrorHandler();
        }
    }

    public static class ClientProvider {
        Client get() {
            return new OkHttpRestClientProvider().get();
        }
    }

    public static class RequestInterceptorProvider {
        RequestInterceptor get() {
            // Returns null, so by default no interceptor object is produced.
            return null;
        }
    }

    public static class ConverterProvider {
        Converter get() {
            return new JsonManagerConverter();
        }
    }

    public static class LoggerProvider {
        Logger get() {
            return new DummyLogger();
        }
    }

    public static class RestManagerScheme {
        RestManager get() {
            // Always throws; to get a RestManager, it must be subclassed and given its own
            // provider, as the message states.
            throw new IllegalStateException("to inject RestManager you need to extend it and config its provider");
        }
    }

    /**
     * No implementation is given here, and its metacode producer reports isImplemented false.
     */
    public static interface DbManagerScheme {
        DbManager get();
    }

    public static class EventBusProvider {
        /**
         * Public and static, unlike the other factories, so its metacode calls it without creating
         * a provider first.
         */
        public static EventBus get() {
            return new EventBus();
        }
    }
}
