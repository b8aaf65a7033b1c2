/*
 * Failed call whose cause was an I/O failure, as raised by RestErrorHandler.
 */
package com.telsaria.china.rest;

public class RestNetworkError extends RestError {

    public RestNetworkError(String detailMessage) {
        super(detailMessage);
    }

    public RestNetworkError(Throwable throwable) {
        super(throwable);
    }
}
