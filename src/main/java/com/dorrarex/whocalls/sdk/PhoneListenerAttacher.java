package com.dorrarex.whocalls.sdk;

/**
 * Single entry point for attaching the phone state listener.
 */
public interface PhoneListenerAttacher {
    /**
     * Run attach of phone state listener
     */
    void attachPhoneListener();
}
