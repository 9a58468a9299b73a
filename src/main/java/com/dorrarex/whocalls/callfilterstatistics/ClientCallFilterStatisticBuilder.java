package com.dorrarex.whocalls.callfilterstatistics;

import java.util.List;

public interface ClientCallFilterStatisticBuilder {
    ClientCallFilterStatisticBuilder setMessageCase(MessageCase value);

    ClientCallFilterStatisticBuilder setCallerId(String callerId);

    ClientCallFilterStatisticBuilder setCallType(CallType callType);

    ClientCallFilterStatisticBuilder setNetworkMetadata(int simSlotIndex, int mcc, int mnc);

    ClientCallFilterStatisticBuilder setSimCount(int value);

    ClientCallFilterStatisticBuilder setCallMetadata(long dateTime, int duration, CallListOccurrence contactList, CallListOccurrence blackList);

    ClientCallFilterStatisticBuilder setFilterMode(FilterMode filterMode);

    ClientCallFilterStatisticBuilder setServiceReputationStatus(ServiceReputationStatus value);

    ClientCallFilterStatisticBuilder setBaseReputationStatus(BaseReputationStatus value);

    ClientCallFilterStatisticBuilder setQuestionnaireId(String questionnaireId);

    ClientCallFilterStatisticBuilder addAnswer(int questionId, int answerId, int decisionTimeSec, boolean wasSkipped);

    ClientCallFilterStatisticBuilder setWhoCallsVersion(int major, int minor, int update, int build);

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

    List<ClientAnswer> getAnswers();

    WhoCallsVersion getWhoCallsVersion();

    ClientCallFilterStatistic build();
}
