package com.norsavia.remoting;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A session's dispatchers: its own, then those of the parent table unless detached here.
 */
public class DispatcherTable {
    private final DispatcherTable parent;
    private final Map<ObjectId, Dispatcher> dispatchers = new HashMap<>();
    private final Set<ObjectId> detached = new HashSet<>();

    public DispatcherTable(DispatcherTable parent) {
        this.parent = parent;
    }

    public synchronized Dispatcher get(ObjectId id) {
        Dispatcher dispatcher = dispatchers.get(id);
        if (dispatcher == null && parent != null && !detached.contains(id)) {
            dispatcher = parent.get(id);
        }
        return dispatcher;
    }

    public synchronized void put(ObjectId id, Dispatcher dispatcher) {
        ObjectId key = new ObjectId(id.id, id.remote);
        dispatchers.put(key, dispatcher);
        detached.remove(key);
    }

    public synchronized void remove(ObjectId id) {
        dispatchers.remove(id);
    }

    /**
     * This session no longer reaches the dispatcher, its own or the parent's.
     */
    public synchronized void detach(ObjectId id) {
        dispatchers.remove(id);
        detached.add(new ObjectId(id.id, id.remote));
    }

    public synchronized void attach(ObjectId id) {
        detached.remove(id);
    }
}
