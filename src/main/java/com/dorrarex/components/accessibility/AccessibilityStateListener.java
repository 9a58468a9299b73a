package com.dorrarex.components.accessibility;

public interface AccessibilityStateListener {
    /**
     * Called only on a real change, on the thread that caused it.
     */
    void onStateChanged(AccessibilityState state);
}
