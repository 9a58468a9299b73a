/*
 * Runs one side of a request/reply protocol over a RemoteConnection. RequestCalls wait in
 * pendingCalls and createObject calls wait in waiters until their reply arrives. dispatchIncoming
 * routes incoming requests to local Dispatchers, or to the create/remove handler for object id 0,
 * and routes replies by call id to the matching Waiter or Call, then wakes its thread. Objects
 * created here for the peer stay in the dispatcher and ref tables until a remove command arrives.
 */
package com.norsavia.remoting;

import android.util.SparseArray;

import com.norsavia.remoting.protocol.PacketHeader;
import com.norsavia.remoting.protocol.WrongCastException;

import java.nio.ByteBuffer;

import unnamed.RemoteConnection;

class RemoteSession implements RemoteFactory, ReferenceResolver {
    /**
     * Calls blocked in sendAndWait, keyed by call id and guarded by their own monitor; an entry is
     * removed when its reply arrives.
     */
    private final SparseArray<Call> pendingCalls = new SparseArray<>();
    /**
     * createObject requests awaiting a reply, keyed by call id; a reply whose id is listed here is
     * treated as a create result, not a call result.
     */
    private final SparseArray<Waiter> waiters;
    private final RemoteConnection transport;
    /**
     * The builder and reader are shared by all incoming-request handling, so each packet reuses
     * the same pair.
     */
    private final MessageBuilder messageBuilder;
    private final MessageReader messageReader;
    private final PacketHeader header;
    private final ObjectId tmpObjectId;
    private DispatcherTable dispatchers;
    private final RefTable refTable;
    private final ReferenceMap objectIds;
    private int nextCallId;
    private int nextObjectId;

    RemoteSession(RemoteConnection transport, DispatcherTable dispatchers, ReferenceMap objectIds, RefIdTable refTable) {
        this.waiters = new SparseArray<>();
        this.messageBuilder = new MessageBuilder();
        this.messageReader = new MessageReader();
        this.header = new PacketHeader();
        this.tmpObjectId = new ObjectId(0, false);
        // Both counters start at 1: call id 0 means no answer is wanted, and object id 0 addresses
        // the create/remove handler.
        this.nextCallId = 1;
        this.nextObjectId = 1;
        this.transport = transport;
        this.dispatchers = new DispatcherTable(dispatchers);
        this.refTable = new RefTable(refTable);
        this.objectIds = objectIds;
    }

    void shutdown() {
        release();
    }

    public RequestCall newCall(ObjectId objectId) {
        return new RequestCall(this, objectId, this.transport, this.allocateCallId());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }

    }

    /**
     * header.offset selects the packet kind: 0 is a request, 1 a reply carrying a result, and 2 a
     * reply without one. An unknown kind throws.
     */
    void dispatchIncoming(PacketHeader header, ByteBuffer data) {
        switch(header.offset) {
            case 0:
                this.dispatchHeader(data, header);
                break;
            case 1:
                this.dispatchWaitedReply(data, header);
                break;
            case 2:
                this.dispatchReply(data, header);
                break;
            default:
                throw new IllegalStateException("Unknown header type");
        }

    }

    /**
     * Kind 1: if a waiter holds this id, the data is a createObject result carrying the new
     * object's id; otherwise it is a call's result.
     */
    private void dispatchWaitedReply(ByteBuffer data, PacketHeader header) {
        RemoteSession.Waiter w;
        synchronized(this.waiters) {
            w = this.waiters.get(header.id);
        }

        if (w == null) {
            this.completeVoidCall(data, header);
        } else {
            this.completeCreate(data, w);
        }

    }

    /**
     * Kind 2: a waiting createObject is woken with no proxy, so it throws; a call is given a reply
     * flagged as having no result.
     */
    private void dispatchReply(ByteBuffer b, PacketHeader header) {
        RemoteSession.Waiter w;
        synchronized(this.waiters) {
            w = this.waiters.get(header.id);
        }

        if (w == null) {
            this.completeCall(b, header);
        } else {
            this.notifyWaiter(w);
        }

    }

    /**
     * The call is removed under the lock, but its reply is stored and notified outside it. A reply
     * for an unknown or already answered id is dropped.
     */
    private void completeVoidCall(ByteBuffer data, PacketHeader header) {
        Call c = null;
        synchronized(this.pendingCalls) {
            int index = this.pendingCalls.indexOfKey(header.id);
            if (index >= 0) {
                c = this.pendingCalls.valueAt(index);
                this.pendingCalls.removeAt(index);
            }
        }

        if (c != null) {
            c.storeReply(data);
            synchronized(c) {
                c.notify();
            }
        }

    }

    private void completeCall(ByteBuffer b, PacketHeader header) {
        Call c = null;
        synchronized(this.pendingCalls) {
            int index = this.pendingCalls.indexOfKey(header.id);
            if (index >= 0) {
                c = this.pendingCalls.valueAt(index);
                this.pendingCalls.removeAt(index);
            }
        }

        if (c != null) {
            // The flag must be set before storeReply, which reads it when prefixing the stored
            // reply.
            c.markNoReply();
            c.storeReply(b);
            synchronized(c) {
                c.notify();
            }
        }

    }

    /**
     * Requests with target id 0 are create/remove commands; any other id names a dispatcher.
     */
    private void dispatchHeader(ByteBuffer data, PacketHeader header) {
        if (header.length == 0) {
            this.handleCreateRequest(data, header);
        } else {
            this.invokeDispatcher(data, header);
        }

    }

    private void invokeDispatcher(ByteBuffer data, PacketHeader header) {
        // The target object id arrives in the header's length and compressed fields.
        this.tmpObjectId.set(header.length, header.compressed);
        Dispatcher dispatcher = this.dispatchers.get(this.tmpObjectId);
        if (dispatcher == null) {
            throw new IllegalStateException("Requested dispatcher with id: " + header.length + " not found");
        } else {
            MessageBuilder writer = this.messageBuilder;
            MessageReader reader = this.messageReader;
            writer.attachSession(this);
            reader.setBuffer(data);
            // The dispatcher reads the arguments and writes its answer into the builder, which
            // attachSession has reset to just past the header.
            dispatcher.dispatch(reader, writer);
            // A call id of zero means the caller expects no answer.
            if (header.id != 0) {
                this.header.init(header.id, 1, header.length, header.compressed);
                writer.setHeader(this.header);
                ByteBuffer buffer = writer.build();
                this.transport.send(buffer);
            }

        }
    }

    private void notifyWaiter(RemoteSession.Waiter w) {
        if (w != null) {
            synchronized(w.lock) {
                w.ready = true;
                w.lock.notify();
            }
        }

    }

    /**
     * The first int selects the command: 0 creates an instance of the named class and 1 removes an
     * object. Other values, or a WrongCastException while reading, end handling without any reply.
     */
    private void handleCreateRequest(ByteBuffer data, PacketHeader header) {
        try {
            MessageReader r = messageReader;
            r.setBuffer(data);

            switch(r.readInt()) {
                case 0:
                    instantiate(r.readString(), header);
                    break;
                case 1:
                    removeObject(r.readObjectId());
                    break;
            }
        } catch (WrongCastException e) {
        }
    }

    private void completeCreate(ByteBuffer data, RemoteSession.Waiter w) {
        try {
            MessageReader r = messageReader;
            r.setBuffer(data);
            w.proxy = new RemoteObject(this, r.readObjectId());
        } catch (WrongCastException e) {
        } finally {
            // The notify runs in finally, so a reply that cannot be read still wakes createObject,
            // which then finds no proxy and throws.
            notifyWaiter(w);
        }
    }

    /**
     * Drops the object from both tables, so later requests to its id find no dispatcher and throw.
     */
    private void removeObject(ObjectId oid) {
        dispatchers.remove(oid);
        refTable.remove(oid);
    }

    private void instantiate(String className, PacketHeader header) {
        Object object = null;
        try {
            // The class is loaded without initialisation and built through its no-arg constructor
            // only if it implements Dispatcher. Any failure leaves object null.
            Class<?> cls = Class.forName(className, false, RemoteSession.class.getClassLoader());
            if (Dispatcher.class.isAssignableFrom(cls)) {
                object = cls.newInstance();
            }
        } catch (Exception e) {
        }
        if (!(object instanceof Dispatcher)) {
            // A reply without a result wakes the requester, whose createObject then throws.
            MessageBuilder failBuilder = this.messageBuilder;
            failBuilder.attachSession(this);
            this.header.init(header.id, 2, 0, false);
            failBuilder.setHeader(this.header);
            this.transport.send(failBuilder.build());
            return;
        }
        // On success, a fresh local id is registered in both the ref table and the dispatcher
        // table, then a kind-1 reply carrying the new ref is sent.
        int oid = allocateObjectId();
        ObjectId objectId = new ObjectId(oid, false);
        NullRef ref = new NullRef();
        refTable.register(ref, objectId);
        dispatchers.put(objectId, (Dispatcher) object);
        MessageBuilder messageBuilder = this.messageBuilder;
        messageBuilder.attachSession(this);
        this.header.init(header.id, 1, 0, false);
        messageBuilder.setHeader(this.header);
        messageBuilder.writeRef(ref);
        ByteBuffer buffer = messageBuilder.build();
        this.transport.send(buffer);
    }

    /**
     * Synchronized on the session, so concurrent callers get distinct ids.
     */
    private synchronized int allocateCallId() {
        return this.nextCallId++;
    }

    private synchronized int allocateObjectId() {
        return this.nextObjectId++;
    }

    @Override
    public ObjectId refToId(RemoteRef ref) {
        // Checks this session's own registrations first, then the fallback table passed in at
        // construction.
        return refTable.lookupId(ref);
    }

    /**
     * A reference from the shared map stays reachable for this session until it is unregistered.
     */
    @Override
    public void retain(RemoteRef ref) {
        ObjectId id = objectIds.findId(ref);
        if (id != null) {
            dispatchers.attach(id);
        }
    }

    /**
     * Counterpart of retain: detaches the dispatcher entry for a ref found in the shared map;
     * unknown refs are ignored.
     */
    @Override
    public void unregister(RemoteRef ref) {
        ObjectId id = objectIds.findId(ref);
        if (id != null) {
            dispatchers.detach(id);
        }
    }

    @Override
    public RemoteRef createObject(String className) {
        // Create requests draw from the call-id counter, so their replies are matched through
        // waiters in the same id space.
        int id = this.allocateCallId();
        MessageBuilder c = new MessageBuilder(this);
        PacketHeader hdr = new PacketHeader(id, 0, 0, false);
        Object semaphore = new Object();
        c.setHeader(hdr);
        // Command 0 followed by the class name, addressed to object id 0, matching what
        // handleCreateRequest reads.
        c.writeInt(0);
        c.writeString(className);
        ByteBuffer data = c.build();
        RemoteSession.Waiter w = new RemoteSession.Waiter(semaphore, null);
        // The waiter is stored before sending, so even a fast reply finds it.
        synchronized(this.waiters) {
            this.waiters.put(id, w);
        }

        this.transport.send(data);
        // Waits on the waiter's lock until notifyWaiter sets ready; interrupts are swallowed and
        // the wait resumes.
        synchronized(semaphore) {
            while(true) {
                if (w.ready) {
                    break;
                }

                try {
                    semaphore.wait();
                } catch (InterruptedException e) {
                }
            }
        }

        RemoteObject ref = w.proxy;
        synchronized(this.waiters) {
            this.waiters.remove(id);
        }

        if (ref == null) {
            throw new RuntimeException("Failed to create instance of " + className);
        }

        // Registered locally so the proxy resolves to its id when it is written in later messages.
        refTable.register(ref, ref.getObjectId());
        return ref;
    }

    /**
     * A null dispatchers field marks the session as released, so a second call does nothing. Woken
     * createObject callers find no proxy and throw; calls waiting in sendAndWait get a reply
     * without a result.
     */
    @Override
    public void release() {
        if (this.dispatchers != null) {
            int s;
            synchronized(this.waiters) {
                s = this.waiters.size();

                for(int i = 0; i < s; ++i) {
                    RemoteSession.Waiter w = this.waiters.valueAt(i);
                    this.notifyWaiter(w);
                }
            }

            synchronized(this.pendingCalls) {
                s = this.pendingCalls.size();

                for(int i = 0; i < s; ++i) {
                    Call call = this.pendingCalls.valueAt(i);
                    // A reply without a result ends the caller's wait, as kind 2 does.
                    call.markNoReply();
                    call.storeReply(ByteBuffer.allocate(0));
                    synchronized(call) {
                        call.notify();
                    }
                }
            }

            this.dispatchers = null;
        }

    }

    void sendAndWait(Call call, ByteBuffer buffer, Runnable sendWaitHook) {
        // The call is registered before sending, so its reply finds it in pendingCalls however
        // fast it arrives.
        synchronized(this.pendingCalls) {
            this.pendingCalls.put(call.getCallId(), call);
        }

        this.transport.send(buffer);
        if (sendWaitHook != null) {
            sendWaitHook.run();
        }

        synchronized(call) {
            // Loops on hasReply, so spurious wakeups and swallowed interrupts keep waiting until
            // storeReply has run from reply dispatch or release.
            while(!call.hasReply()) {
                try {
                    call.wait();
                } catch (InterruptedException e) {
                }
            }

        }
    }

    /**
     * Rendezvous for one createObject call: notifyWaiter sets ready under lock, and when a result
     * arrives, proxy is set before that.
     */
    private static class Waiter {
        private final Object lock;
        private volatile RemoteObject proxy;
        private boolean ready;

        Waiter(Object lock, RemoteObject proxy) {
            this.lock = lock;
            this.proxy = proxy;
            this.ready = false;
        }
    }
}
