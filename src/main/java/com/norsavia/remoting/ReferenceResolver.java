package com.norsavia.remoting;

/**
 * Turns references into the ids a session sends.
 */
public interface ReferenceResolver {

    ObjectId refToId(RemoteRef ref);

    /**
     * Keeps the object behind a sent reference reachable for the peer.
     */
    void retain(RemoteRef ref);

    void unregister(RemoteRef ref);
}
