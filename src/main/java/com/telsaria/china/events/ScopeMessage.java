/*
 * Bus message carrying a scope value of type T alongside the id and topic, which each constructor
 * forwards to BaseMessage. ScopeMessageFilter hands it to a ScopeMessageHandler, which decides
 * whether the scope matches.
 */
package com.telsaria.china.events;

import org.brooth.jeta.eventbus.BaseMessage;

public class ScopeMessage<T> extends BaseMessage {

    private T scope;

    public ScopeMessage(T scope) {
        this.scope = scope;
    }

    public ScopeMessage(T scope, int id) {
        super(id);
        this.scope = scope;
    }

    public ScopeMessage(T scope, int id, String topic) {
        super(id, topic);
        this.scope = scope;
    }

    public ScopeMessage(T scope, String topic) {
        super(topic);
        this.scope = scope;
    }

    public T getScope() {
        return scope;
    }
}
