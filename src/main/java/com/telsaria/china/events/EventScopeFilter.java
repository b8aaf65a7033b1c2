/*
 * Bus filter passing a message only when the subscriber's getEventScope(message) equals
 * message.id(). Every subscriber must be a ScopeEventHandler, because the cast is unchecked.
 */
package com.telsaria.china.events;

import org.brooth.jeta.eventbus.Filter;
import org.brooth.jeta.eventbus.Message;

public class EventScopeFilter implements Filter<Object, Message> {

    public boolean accepts(Object subscriber, String methodName, Message message) {
        return ((ScopeEventHandler)subscriber).getEventScope(message) == message.id();
    }
}
