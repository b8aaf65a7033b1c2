/*
 * Wraps an unsuccessful HTTP response in an event-bus message built from its status code, so
 * subscribers can mark it resolved for this response alone or for all. Both flags are three-state
 * Booleans that stay null until a subscriber decides.
 */
package com.telsaria.china.rest;

import com.squareup.okhttp.Response;

import org.brooth.jeta.eventbus.BaseMessage;

public class UnsuccessfulResponseEvent extends BaseMessage {
    private Boolean resolved = null;
    private Boolean resolvedAll = null;

    private Response response;

    public UnsuccessfulResponseEvent(Response response) {
        // The response must not be null, since its code() is read before anything is stored.
        super(response.code());

        this.response = response;
    }

    public void resolved() {
        this.resolved = true;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    /**
     * Setting the all flag also sets the single flag to the same value, so resolvedAll() leaves
     * isResolved() returning true as well.
     */
    public void setResolvedAll(boolean resolved) {
        setResolved(resolved);
        this.resolvedAll = resolved;
    }

    public void resolvedAll() {
        setResolvedAll(true);
    }

    public void unresolvedAll() {
        setResolvedAll(false);
    }

    public Boolean isResolved() {
        return resolved;
    }

    public Boolean isResolvedAll() {
        return resolvedAll;
    }

    public Response getResponse() {
        return response;
    }
}
