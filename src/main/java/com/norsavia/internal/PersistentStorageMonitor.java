package com.norsavia.internal;

/**
 * Told once the native ServiceLocator has started whether its persistent storage was found reset.
 */
public final class PersistentStorageMonitor {

    private static final PersistentStorageMonitor sInstance = new PersistentStorageMonitor();

    private PersistentStorageMonitor() {
    }

    public static PersistentStorageMonitor getInstance() {
        return sInstance;
    }

    public void onServiceLocatorInitialized(long nativeHandle, boolean persistentStorageHasBeenReset) {
        // The native side rebuilds its own storage; nothing on the Java side is kept from before.
    }
}
