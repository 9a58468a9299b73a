/*
 * Immutable result of a synchronous call-filter statistics request: a result code plus statistic
 * and questionnaire JSON bytes, either of which may be null.
 */
package com.dorrarex.components.whocalls.ksnprovider;

import android.support.annotation.Nullable;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public class CallFilterStatisticResult {

    private final int mResultCode;

    private final byte[] mStatisticJson;

    private final byte[] mQuestionnaireJson;

    public CallFilterStatisticResult(int resultCode,
                                     byte[] json,
                                     byte[] questionnaireJson) {
        mResultCode = resultCode;
        // The constructor's json argument becomes the bytes returned by getStatisticJsonJson; both
        // arrays are stored and returned as the same references, not copies.
        mStatisticJson = json;
        mQuestionnaireJson = questionnaireJson;
    }

    @Nullable
    public byte[] getQuestionnaireJson() {
        return mQuestionnaireJson;
    }

    public int getResultCode() {
        return mResultCode;
    }

    @Nullable
    public byte[] getStatisticJsonJson() {
        return mStatisticJson;
    }
}
