package com.dorrarex.whocalls.core.platform;

/**
 * Platform declares an isAvailable method with this same signature.
 */
public interface Availability {
    boolean isAvailable();
}
