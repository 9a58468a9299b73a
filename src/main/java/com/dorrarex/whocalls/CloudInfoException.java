package com.dorrarex.whocalls;

/**
 * A cloud request failed; the message or cause tells why.
 */
public class CloudInfoException extends Exception {
    public CloudInfoException(String message) {
        super(message);
    }

    public CloudInfoException(Throwable cause) {
        super(cause);
    }
}
