package com.norsavia.remoting;

import android.util.SparseArray;

import com.norsavia.remoting.network.IConnection;

/**
 * The local side of the remote calls: keeps the dispatchers offered to the peer and makes clients
 * over connections.
 */
public class Host {
    private final SparseArray<IDispatcher> mDispatchers = new SparseArray<>();
    private int mNextId = 1;

    /**
     * Offers the dispatcher to the peer; releasing the returned object withdraws it.
     */
    public synchronized IObject attachDispatcher(final IDispatcher dispatcher) {
        final int id = mNextId++;
        mDispatchers.put(id, dispatcher);
        return new IObject() {
            @Override
            public int getId() {
                return id;
            }

            @Override
            public void release() {
                synchronized (Host.this) {
                    mDispatchers.remove(id);
                }
            }
        };
    }

    synchronized IDispatcher getDispatcher(int id) {
        return mDispatchers.get(id);
    }

    public RemoteClient connect(IConnection connection) {
        return new RemoteClient(this, connection);
    }
}
