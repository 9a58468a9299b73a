package com.dorrarex.whocalls.sdk;

/**
 * Wraps the error that interrupted waiting for the SDK.
 */
public final class SdkAwaitInterruptedException extends IllegalStateException {
    /**
     * Unchecked because it extends IllegalStateException; the wrapped error stays available via
     * getCause().
     */
    public SdkAwaitInterruptedException(Throwable initialError) {
        super(initialError);
    }
}
