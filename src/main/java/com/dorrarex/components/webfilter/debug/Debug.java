/*
 * Holds the compile-time DEBUG constant, fixed to false; no instances can exist.
 */
package com.dorrarex.components.webfilter.debug;

public final class Debug {

    private Debug() {
    }

    public static final boolean DEBUG = false;
}
