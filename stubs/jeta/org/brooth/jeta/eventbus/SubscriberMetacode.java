// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.eventbus;

public interface SubscriberMetacode<M> {
    SubscriptionHandler applySubscribers(EventBus bus, M master);
}
