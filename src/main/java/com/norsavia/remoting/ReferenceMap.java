package com.norsavia.remoting;

import com.norsavia.remoting.protocol.PacketHeader;

import java.io.IOException;

import unnamed.RemoteConnection;

/**
 * Local objects offered to the peer over one connection, shared by the sessions made on it.
 */
public class ReferenceMap {
    private final DispatcherTable dispatchers = new DispatcherTable(null);
    private final RefIdTable refs = new RefIdTable();
    private int nextId = 1;

    /**
     * The session gets its own reader thread, which hands it every packet until the connection
     * closes and then releases it.
     */
    public RemoteFactory createFactory(final RemoteConnection connection) {
        final RemoteSession session = new RemoteSession(connection, dispatchers, this, refs);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                PacketHeader header = new PacketHeader();
                try {
                    while (true) {
                        session.dispatchIncoming(header, connection.read(header));
                    }
                } catch (IOException | RuntimeException ignored) {
                } finally {
                    session.release();
                }
            }
        }, "RemoteSession");
        reader.setDaemon(true);
        reader.start();
        return session;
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
