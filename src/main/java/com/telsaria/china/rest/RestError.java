/*
 * Base exception for failed REST calls, wrapping the cause that Retrofit reported.
 */
package com.telsaria.china.rest;

import retrofit.RetrofitError;

public class RestError extends Exception {

    protected RestError(String detailMessage) {
        super(detailMessage);
    }

    protected RestError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    protected RestError(Throwable throwable) {
        super(throwable);
    }

    /**
     * HTTP status of the wrapped RetrofitError's response, or -1 when the cause is not a
     * RetrofitError or carries no response, as after a network failure.
     */
    public int getResponseCode() {
        Throwable t = getCause();
        if (t != null && t instanceof RetrofitError) {
            RetrofitError re = (RetrofitError) t;
            if (re.getResponse() != null) {
                return re.getResponse().getStatus();
            }
        }
        return -1;
    }
}
