package com.norsavia.impl;

/**
 * Receives 0 for background and 1 for foreground, as sent by AppForegroundController.
 */
public interface AppForegroundControllerListener {

    /**
     * Notifies receiver about application state change
     *
     * @param applicationRunningState new Application state
     */
    void onApplicationRunningStateChanged(int applicationRunningState);
}
