/*
 * Holds the outcome of a RestAction: either a value or one of two error kinds. Each constructor
 * sets exactly one field, so the other two stay null.
 */
package com.telsaria.china.actions.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

import java.io.Serializable;

public class RestActionResult<T> implements Serializable {
    public T value;
    public RestNetworkError networkError;
    public RestServerError serverError;

    public RestActionResult(T value) {
        this.value = value;
    }

    public RestActionResult(RestNetworkError networkError) {
        this.networkError = networkError;
    }

    public RestActionResult(RestServerError serverError) {
        this.serverError = serverError;
    }

    /**
     * Test if action successfully executed
     *
     * @return true if there is neither NetworkError nor ServerError
     */
    public boolean isSuccessful() {
        // A result built from a value counts as successful even if that value is null, because
        // only the error fields are tested.
        return serverError == null && networkError == null;
    }

    public RestError getError() {
        // The network error wins if both error fields were set through the public fields. A
        // successful result returns null.
        return networkError != null ? networkError : serverError;
    }
}
