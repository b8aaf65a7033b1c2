// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.eventbus;

public class BaseMessage implements Message {
    protected int id;
    protected String topic;

    public BaseMessage() {
        this(0, null);
    }

    public BaseMessage(int id) {
        this(id, null);
    }

    public BaseMessage(String topic) {
        this(0, topic);
    }

    public BaseMessage(int id, String topic) {
        this.id = id;
        this.topic = topic;
    }

    @Override
    public int id() {
        return id;
    }
}
