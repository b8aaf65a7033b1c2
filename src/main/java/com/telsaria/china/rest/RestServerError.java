/*
 * Failed call that RestErrorHandler did not trace to an I/O failure.
 */
package com.telsaria.china.rest;

public class RestServerError extends RestError {

    public RestServerError(Throwable throwable) {
        super(throwable);
    }
}
