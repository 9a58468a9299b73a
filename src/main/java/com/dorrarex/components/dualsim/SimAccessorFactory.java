/*
 * Lazily builds one shared TelephonySimAccessor and hands it out as the SimInfoProvider, using
 * double-checked locking on the volatile field. getInstance calls init until the flag is set, and
 * init creates the accessor at most once, so only the context from the first successful call is
 * used.
 */
package com.dorrarex.components.dualsim;

import android.content.Context;

public final class SimAccessorFactory {
    private static volatile SimInfoProvider sInstance = null;
    private static boolean sIsInitialized = false;

    private SimAccessorFactory() {
    }

    public static SimInfoProvider getInstance(Context context) {
        if (!sIsInitialized) {
            init(context);
        }
        return sInstance;
    }

    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (SimAccessorFactory.class) {
                if (sInstance == null) {
                    sInstance = new TelephonySimAccessor(context);
                    sIsInitialized = true;
                }
            }
        }
    }
}
