package com.dorrarex.whocalls.antiphishing;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Listener for anti-phishing events
 */
@PublicAPI
public interface AntiPhishingListener {
    /**
     * Called when a phishing SMS has been detected
     */
    void onPhishingDetected(PhishingInfo info);
}
