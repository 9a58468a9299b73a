package com.dorrarex.whocalls.core.platform;

/**
 * Platform declares an isAvailable method with this same signature.
 */
public interface Availability {
    boolean isAvailable();

    /**
     * The device is one on which the permissions need extra handling.
     */
    boolean isProblemDevice();
}
