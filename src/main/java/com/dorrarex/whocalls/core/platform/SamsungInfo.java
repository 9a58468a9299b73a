/*
 * Declares a device check and a version string. Reading the initialized field runs initialize(),
 * which loads Companion.INSTANCE and always yields true.
 */
package com.dorrarex.whocalls.core.platform;

public interface SamsungInfo {
    boolean initialized = initialize();

    static boolean initialize() {
        Companion companion = Companion.INSTANCE;
        return true;
    }

    public boolean isSamsung();
    public String  getSamsungVersion();

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
