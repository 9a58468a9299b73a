/*
 * Pairs a native result code with optional JSON bytes; getCallerInfo and getCategories throw
 * KsnException on negative codes and otherwise return getJson(), which may be null.
 */
package com.dorrarex.components.whocalls.ksnprovider;

import android.support.annotation.Nullable;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public class KsnInfoResult {

    private final int mResultCode;

    private final byte[] mJson;

    public KsnInfoResult(int resultCode, byte[] json) {
        mResultCode = resultCode;
        mJson = json;
    }

    @Nullable
    public byte[] getJson() {
        return mJson;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
