/*
 * Result of a native caller-info query: an int result code and JSON bytes. WhoCallsKsnProvider
 * treats a negative code as failure.
 */
package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public class KsnInfoResult {

    private final int mResultCode;
    private final byte[] mJson;

    public KsnInfoResult(final int code, final byte[] json) {
        mResultCode = code;
        mJson = json;
    }

    public byte[] getJson() {
        return mJson;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
