package com.dorrarex.whocalls.feature.analytics.userproperty;

/**
 * Sends one user property to the analytics back end.
 */
public interface UserPropertySender {
    void setProperty(String property, String value);
}
