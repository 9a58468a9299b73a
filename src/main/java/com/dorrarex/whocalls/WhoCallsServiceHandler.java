package com.dorrarex.whocalls;

import android.app.Service;

/**
 * Decides whether WhoCallsService may run and in the foreground, and is told when it starts.
 */
public interface WhoCallsServiceHandler {
    void attach(Service service);

    boolean isReady();

    boolean isPlatformRestricted();
}
