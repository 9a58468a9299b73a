/*
 * Checked exception that carries the negative result code of a failed synchronous request,
 * readable through getResultCode.
 */
package com.dorrarex.components.whocalls.ksnprovider;

public class KsnException extends Exception {

    private final int mResultCode;

    public KsnException(int resultCode, String message) {
        super(message);
        mResultCode = resultCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
