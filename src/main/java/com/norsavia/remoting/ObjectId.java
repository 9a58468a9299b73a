package com.norsavia.remoting;

/**
 * Id of an object in a remoting session. Remote ids are those the peer (or the shared reference
 * map) handed out; they travel with the compressed flag set.
 */
public final class ObjectId {
    public int id;
    public boolean remote;
    public boolean compressed;

    public ObjectId(int id, boolean remote) {
        set(id, remote);
    }

    public void set(int id, boolean remote) {
        this.id = id;
        this.remote = remote;
        this.compressed = remote;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectId)) {
            return false;
        }
        ObjectId other = (ObjectId) o;
        return id == other.id && remote == other.remote;
    }

    @Override
    public int hashCode() {
        return remote ? ~id : id;
    }
}
