package com.norsavia.accessibility;

public interface AccessibilityStateListener {

    void onAccessibilityStateChanged(boolean enabled);
}
