/*
 * Handle to an object held by the peer, pairing the session with the object's id; newCall opens a
 * request addressed to that id.
 */
package com.norsavia.remoting;

public class RemoteObject implements RemoteRef {
    private final RemoteSession session;
    private final ObjectId objectId;

    public RemoteObject(RemoteSession session, ObjectId objectId) {
        this.session = session;
        this.objectId = objectId;
    }

    public Call newCall() {
        return session.newCall(objectId);
    }

    public ObjectId getObjectId() {
        return objectId;
    }

    @Override
    public void release() {
        // Sends int 1 and this ref to object id 0, which the peer handles by dropping the object.
        // cancel sends it with call id 0, so no answer is awaited.
        RequestCall call = session.newCall(new ObjectId(0, false));
        call.writeInt(1);
        call.writeRef(this);
        call.cancel();
    }
}
