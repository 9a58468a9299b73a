package com.dorrarex.components.utils;

import timber.log.Timber;

/**
 * Debug output of the components.
 */
public final class ComponentDbg {

    private ComponentDbg() {
    }

    public static void printStackTrace(Throwable e) {
        Timber.w(e);
    }
}
