/*
 * Layers its own entries over a fallback table: a ref it holds no id for is looked up in the
 * fallback, so refs registered in either table resolve.
 */
package com.norsavia.remoting;

public class RefTable extends RefIdTable {
    private final RefIdTable fallback;

    RefTable(RefIdTable fallback) {
        this.fallback = fallback;
    }

    @Override
    public ObjectId lookupId(RemoteRef ref) {
        ObjectId oid = super.lookupId(ref);
        return oid == null ? this.fallback.lookupId(ref) : oid;
    }

    // Ids flagged as remote are resolved through the fallback table.
    @Override
    public RemoteRef lookupRef(ObjectId oid) {
        return oid.remote ? this.fallback.lookupRef(oid) : super.lookupRef(oid);
    }
}
