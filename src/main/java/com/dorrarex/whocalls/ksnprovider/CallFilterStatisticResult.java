/*
 * Result of a synchronous call-filter statistics request: the native result code, the statistics
 * JSON bytes and the questionnaire JSON bytes. The getters return the stored array references.
 */
package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public class CallFilterStatisticResult {

    private final int mResultCode;
    private final byte[] mQuestionnaireJson;
    private final byte[] mStatisticsJson;

    /**
     * The constructor order is code, then statistics, then questionnaire; getters read the fields
     * in any order.
     */
    public CallFilterStatisticResult(final int code, final byte[] statisticsJson, final byte[] questionnaireJson) {
        mResultCode = code;
        mStatisticsJson = statisticsJson;
        mQuestionnaireJson = questionnaireJson;
    }

    public byte[] getQuestionnaireJson() {
        return mQuestionnaireJson;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public byte[] getStatisticJsonJson() {
        return mStatisticsJson;
    }
}
