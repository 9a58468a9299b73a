/*
 * Sends throwables to a reporter held only through a weak reference; when loggerRef is unset or
 * its reporter has been collected, the stack trace is printed instead.
 */
package com.dorrarex.components.utils;

import java.lang.ref.WeakReference;

import unnamed.ExceptionReporter;

public final class ExceptionLogger {
    private static WeakReference<ExceptionReporter> loggerRef;

    private static ExceptionReporter getLogger() {
        return loggerRef != null ? loggerRef.get() : null;
    }

    public static void reportException(Throwable e) {
        ExceptionReporter logger = getLogger();
        if (logger == null) {
            e.printStackTrace();
        } else {
            logger.report(e);
        }
    }
}
