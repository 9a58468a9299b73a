package com.dorrarex.whocalls.antiphishing;

import androidx.annotation.NonNull;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Safe SMS functionality.
 */
@PublicAPI
public interface SmsAntiPhishingManager {
    /**
     * Starts the Safe SMS processor if it is not running and adds the specified listener.
     *
     * @param listener the listener that will be called when a phishing SMS is detected
     */
    void start(@NonNull AntiPhishingListener listener);

    /**
     * Stop Safe SMS processor.
     */
    void stop();
}
