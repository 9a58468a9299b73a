package com.dorrarex.whocalls;

/**
 * A cloud request ended with a non-zero error code.
 */
public class CloudInfoException extends Exception {
    private final int errorCode;

    public CloudInfoException(int errorCode) {
        super("Cloud request failed with error code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
