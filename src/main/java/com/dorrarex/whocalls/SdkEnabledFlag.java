package com.dorrarex.whocalls;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Special flag, that indicates that SDK was enabled.
 */
@PublicAPI
public final class SdkEnabledFlag {

    /**
     * Volatile, so every thread sees the same value; it starts as true.
     */
    private static volatile boolean enabled = true;


    /**
     * Returns if SDK is enabled.
     *
     * @return if SDK is enabled.
     */
    public static boolean isEnabled() {
        return enabled;
    }
}
