/*
 * Hands out a new Firebase-backed TraceController for each requested trace name; callers then
 * start and stop it.
 */
package com.dorrarex.whocalls.core.mobileservices.firebase;

public final class FirebaseTraceProvider {

    public interface TraceController {
        public abstract void start();

        public abstract void stop();
    }

    public final TraceController createTrace(String name) {
        return new FirebaseTraceControllerImpl(name);
    }
}
