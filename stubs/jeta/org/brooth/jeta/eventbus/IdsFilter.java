// Stand-in for the Jeta runtime (not obtainable): written from how the project's code and *_Metacode classes call it.
package org.brooth.jeta.eventbus;

/** Accepts messages whose id is one of the given ids. */
public class IdsFilter implements Filter<Object, Message> {
    private final int[] ids;

    public IdsFilter(int... ids) {
        this.ids = ids;
    }

    @Override
    public boolean accepts(Object master, String methodName, Message message) {
        for (int id : ids)
            if (id == message.id())
                return true;
        return false;
    }
}
