/*
 * Implemented by subscribers filtered by EventScopeFilter; getEventScope returns the id a message
 * must carry.
 */
package com.telsaria.china.events;

import org.brooth.jeta.eventbus.Message;

public interface ScopeEventHandler {

    int getEventScope(Message message);

}
