/*
 * Logs each RetrofitError and turns it into the exception Retrofit throws to the caller.
 */
package com.telsaria.china.rest;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.io.IOException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class RestErrorHandler implements ErrorHandler {

    protected Logger logger;

    public RestErrorHandler() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        logger.w("> request failed: '%s'", cause.toString());

        // An IOException cause means a network failure; any other or missing cause, such as an
        // HTTP error status, becomes a server error.
        if (cause.getCause() != null && cause.getCause() instanceof IOException) {
            return new RestNetworkError(cause);
        } else {
            return new RestServerError(cause);
        }
    }
}
