/*
 * Checked exception that carries the native result code together with the message.
 */
package com.dorrarex.whocalls.ksnprovider;

public class KsnException extends Exception {

    private final int mCode;

    public KsnException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getResultCode() {
        return mCode;
    }
}
