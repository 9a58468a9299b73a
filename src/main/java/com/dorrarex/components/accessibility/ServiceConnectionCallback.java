package com.dorrarex.components.accessibility;

import android.accessibilityservice.AccessibilityService;

/**
 * A callback that is invoked once the accessibility service becomes available.
 */
public interface ServiceConnectionCallback {
    /**
     * Called at most once per registration, while the manager holds its callback lock.
     */
    public void onServiceAvailable(AccessibilityService service);
}
