package com.norsavia.securestorage.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * An exception that is thrown when any of operations with fingerprint failed.
 */
@PublicAPI
public final class FingerprintOperationException extends Exception {

    private final FingerprintOperationError mError;

    public FingerprintOperationException(FingerprintOperationError error) {
        super(String.valueOf(error));
        mError = error;
    }

    public FingerprintOperationException(Throwable cause, FingerprintOperationError error) {
        super(String.valueOf(error), cause);
        mError = error;
    }

    public FingerprintOperationException(String message, Throwable cause, FingerprintOperationError error) {
        super(message, cause);
        mError = error;
    }

    /**
     * @return what failed
     */
    public FingerprintOperationError getError() {
        return mError;
    }
}
