/*
 * Telemetry value whose constructor accepts three counters but stores none of them.
 */
package com.dorrarex.components.certificatechecker;

public final class Telemetry {
    public Telemetry(long decode, long download, long pdb) {
    }
}
