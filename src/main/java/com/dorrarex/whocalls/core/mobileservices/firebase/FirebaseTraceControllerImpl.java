/*
 * Wraps one Firebase Performance trace, created by name at construction; start() and stop() pass
 * straight through to that trace.
 */
package com.dorrarex.whocalls.core.mobileservices.firebase;

import com.google.firebase.perf.metrics.Trace;

public final class FirebaseTraceControllerImpl implements FirebaseTraceProvider.TraceController {
    private final Trace trace;

    FirebaseTraceControllerImpl(String traceName) {
        this.trace = com.google.firebase.perf.FirebasePerformance.getInstance().newTrace(traceName);
    }

    @Override
    public void start() {
        this.trace.start();
    }

    @Override
    public void stop() {
        this.trace.stop();
    }
}
