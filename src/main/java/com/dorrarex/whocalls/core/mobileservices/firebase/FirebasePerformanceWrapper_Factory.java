/*
 * Dagger factory for FirebaseTraceProvider: create() returns one shared factory held in a holder
 * class that is initialised on first use, while get() builds a new provider on each call.
 */
package com.dorrarex.whocalls.core.mobileservices.firebase;

import dagger.internal.Factory;

public final class FirebasePerformanceWrapper_Factory implements Factory<FirebaseTraceProvider> {

    private static final class FirebasePerformanceWrapperHolder {
        private static final FirebasePerformanceWrapper_Factory INSTANCE = new FirebasePerformanceWrapper_Factory();
    }

    public static FirebasePerformanceWrapper_Factory create() {
        return FirebasePerformanceWrapperHolder.INSTANCE;
    }

    public static FirebaseTraceProvider newInstance() {
        return new FirebaseTraceProvider();
    }

    @Override // javax.inject.Provider
    public FirebaseTraceProvider get() {
        return newInstance();
    }
}
