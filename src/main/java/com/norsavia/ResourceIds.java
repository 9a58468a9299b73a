package com.norsavia;

/**
 * Represent compiled resources ids.
 */
public final class ResourceIds {

    /**
     * Resource id.
     */
    public static final int bases = 2131755008;
}
