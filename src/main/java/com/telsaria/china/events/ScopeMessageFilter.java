/*
 * Bus filter for scoped delivery: it requires a ScopeMessageHandler subscriber and a ScopeMessage,
 * then lets isEventScopeAssignable decide delivery.
 */
package com.telsaria.china.events;

import org.brooth.jeta.eventbus.Filter;
import org.brooth.jeta.eventbus.Message;

public class ScopeMessageFilter implements Filter<Object, Message> {
    @Override
    public boolean accepts(Object master, String methodName, Message message) {
        // A wrong subscriber or message type throws IllegalArgumentException rather than returning
        // false, so a misconfigured subscription fails on its first delivery.
        if (!(master instanceof ScopeMessageHandler))
            throw new IllegalArgumentException(
                    String.format("%s must implement ScopeEventHandler in order to use EventScopeFilter", master.getClass().getCanonicalName()));
        if (!(message instanceof ScopeMessage))
            throw new IllegalArgumentException(
                    String.format("%s is not a ScopeMessage instance", message.getClass().getCanonicalName()));
        return ((ScopeMessageHandler)master).isEventScopeAssignable((ScopeMessage)message);
    }
}
