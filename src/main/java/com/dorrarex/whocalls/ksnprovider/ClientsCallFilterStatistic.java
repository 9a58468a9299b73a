package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;

/**
 * Handed to native code as an untyped Object. Nothing here checks nested objects or mAnswers for
 * null.
 */
@NotObfuscated
public final class ClientsCallFilterStatistic {
    public int mMessageCase;
    public String mCallerId;
    public int mFilterMode;
    public byte[] mCallFilterInstanceId;
    public String mQuestionnaireId;
    public int mCallType;
    public int mServiceReputationStatus;
    public int mBaseReputationStatus;
    public NetworkMetadata mNetworkMetadata;
    public CallMetadata mCallMetadata;
    public WhoCallsVersion mWhoCallsVersion;
    public int mSimCount;
    public Answer[] mAnswers;
}
