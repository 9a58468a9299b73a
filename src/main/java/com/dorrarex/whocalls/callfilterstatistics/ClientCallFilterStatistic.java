package com.dorrarex.whocalls.callfilterstatistics;

/**
 * The statistic of one call that the client sends to the cloud.
 */
public interface ClientCallFilterStatistic {
    MessageCase getMessageCase();

    String getCallerId();

    CallType getCallType();

    NetworkMetadata getNetworkMetadata();

    int getSimCount();

    CallMetadata getCallMetadata();

    FilterMode getFilterMode();

    ServiceReputationStatus getServiceReputationStatus();

    BaseReputationStatus getBaseReputationStatus();

    String getQuestionnaireId();

    ClientAnswer[] getAnswers();

    WhoCallsVersion getWhoCallsVersion();
}
