package com.dorrarex.whocalls.antiphishing;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Provides information about a phishing SMS
 */
@PublicAPI
public interface PhishingInfo {
    /**
     * Returns the url
     */
    String getUrl();

    /**
     * Returns the phone number of the message sender
     */
    String getPhoneNumber();
}
