/*
 * Contract for setting up cloud messaging and toggling its automatic initialisation.
 */
package com.dorrarex.whocalls.core.mobileservices;

public interface CloudMessagingConfigurator {
    public abstract void init();

    public abstract void setAutoInitEnabled(boolean enabled);
}
