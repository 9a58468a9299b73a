package com.norsavia.remoting;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Two-way table of references and their ids.
 */
public class RefIdTable {
    private final Map<RemoteRef, ObjectId> ids = new IdentityHashMap<>();
    private final Map<ObjectId, RemoteRef> refs = new HashMap<>();

    public synchronized void register(RemoteRef ref, ObjectId id) {
        ids.put(ref, id);
        refs.put(id, ref);
    }

    public synchronized void remove(ObjectId id) {
        RemoteRef ref = refs.remove(id);
        if (ref != null) {
            ids.remove(ref);
        }
    }

    public synchronized ObjectId lookupId(RemoteRef ref) {
        return ids.get(ref);
    }

    public synchronized RemoteRef lookupRef(ObjectId id) {
        return refs.get(id);
    }
}
