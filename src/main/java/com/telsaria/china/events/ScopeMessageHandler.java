/*
 * Subscriber side of ScopeMessageFilter; it returns whether a ScopeMessage's scope applies to this
 * handler.
 */
package com.telsaria.china.events;

public interface ScopeMessageHandler {
    boolean isEventScopeAssignable(ScopeMessage message);
}
