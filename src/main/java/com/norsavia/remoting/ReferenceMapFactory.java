package com.norsavia.remoting;

public final class ReferenceMapFactory {

    private ReferenceMapFactory() {
    }

    public static ReferenceMap create() {
        return new ReferenceMap();
    }
}
