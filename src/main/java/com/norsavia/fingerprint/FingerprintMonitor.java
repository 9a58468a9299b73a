package com.norsavia.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.fingerprint.impl.FingerprintMonitorImpl;

/**
 * Monitors fingerprint changing.
 */
@PublicAPI
public abstract class FingerprintMonitor {

    /**
     * Returns the FingerprintMonitor instance.
     *
     * @return the instance of {@link FingerprintMonitor}
     * @throws IllegalStateException Raised if SDK is not initialized
     */
    public static FingerprintMonitor getInstance() {
        // Never returns null: a missing implementation instance means the SDK is not initialized,
        // reported as IllegalStateException.
        final FingerprintMonitorImpl instance = FingerprintMonitorImpl.getInstance();
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Check the availability of fingerprint monitoring.
     *
     * @return true if available
     */
    public abstract boolean isAvailable();

    /**
     * Set a listener. Listener will be called when any changing in fingerprint occurs.
     *
     * @param listener Listener
     * @see OnFingerprintChangedListener
     */
    public abstract void setListener(OnFingerprintChangedListener listener);

}
