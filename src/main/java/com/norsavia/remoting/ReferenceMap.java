package com.norsavia.remoting;

import unnamed.RemoteConnection;

/**
 * Local objects offered to the peer over one connection, shared by the sessions made on it.
 */
public class ReferenceMap {
    private final DispatcherTable dispatchers = new DispatcherTable(null);
    private final RefIdTable refs = new RefIdTable();
    private int nextId = 1;

    public RemoteFactory createFactory(RemoteConnection connection) {
        return new RemoteSession(connection, dispatchers, this, refs);
    }

    /**
     * Offers the dispatcher to the peer under a new remote id.
     */
    public synchronized RemoteRef register(Dispatcher dispatcher) {
        ObjectId id = new ObjectId(nextId++, true);
        NullRef ref = new NullRef();
        refs.register(ref, id);
        dispatchers.put(id, dispatcher);
        return ref;
    }

    public ObjectId findId(RemoteRef ref) {
        return refs.lookupId(ref);
    }
}
