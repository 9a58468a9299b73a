/*
 * Collects the fields of a client call-filter statistic in one enum-keyed map and turns them into
 * a ClientCallFilterStatisticImpl on build. The constructor seeds defaults for message case, call
 * type, SIM count, filter mode, both reputation statuses and an empty answer list. Caller id,
 * network metadata, call metadata, questionnaire id and version stay unset, so build passes null
 * for them unless their setters ran first. Each setter overwrites its entry and returns the
 * builder for chaining, and the getters read the same map.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.callfilterstatistics.BaseReputationStatus;
import com.dorrarex.whocalls.callfilterstatistics.CallListOccurrence;
import com.dorrarex.whocalls.callfilterstatistics.CallMetadata;
import com.dorrarex.whocalls.callfilterstatistics.CallType;
import com.dorrarex.whocalls.callfilterstatistics.ClientAnswer;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatisticBuilder;
import com.dorrarex.whocalls.callfilterstatistics.FilterMode;
import com.dorrarex.whocalls.callfilterstatistics.MessageCase;
import com.dorrarex.whocalls.callfilterstatistics.NetworkMetadata;
import com.dorrarex.whocalls.callfilterstatistics.ServiceReputationStatus;
import com.dorrarex.whocalls.callfilterstatistics.WhoCallsVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClientCallFilterStatisticBuilderImpl implements ClientCallFilterStatisticBuilder {
    /**
     * One map stands in for every field; each key's value type is fixed only by the setters and
     * the casts below, so a value stored under the wrong key would fail with ClassCastException
     * when read.
     */
    private final HashMap<CallFilterStatisticFields, Object> mValues = new HashMap<>();

    public ClientCallFilterStatisticBuilderImpl() {
        mValues.put(CallFilterStatisticFields.MessageCase, MessageCase.WithoutFeedback);
        mValues.put(CallFilterStatisticFields.CallType, CallType.AcceptedIncomingCall);
        // getSimCount unboxes this entry, and setSimCount only stores int values, so the default
        // keeps the entry from ever being null.
        mValues.put(CallFilterStatisticFields.SimCount, 1);
        mValues.put(CallFilterStatisticFields.FilterMode, FilterMode.Off);
        mValues.put(CallFilterStatisticFields.ServiceReputationStatus, ServiceReputationStatus.Unknown);
        mValues.put(CallFilterStatisticFields.BaseReputationStatus, BaseReputationStatus.Unknown);
        // The answer list is created once here and grown in place by addAnswer; no setter replaces
        // it.
        mValues.put(CallFilterStatisticFields.Answers, new ArrayList<ClientAnswer>());
    }

    @Override
    public ClientCallFilterStatisticBuilder addAnswer(int questionId, int answerId, int decisionTimeSec, boolean wasSkipped) {
        ((List) mValues.get(CallFilterStatisticFields.Answers)).add(new ClientAnswerImpl(questionId, answerId, decisionTimeSec, wasSkipped));
        return this;
    }

    @Override
    public ClientCallFilterStatistic build() {
        // The answers are copied into a new array, so answers added after build do not reach an
        // already built statistic; the other field objects are passed as stored.
        List answers = (List) mValues.get(CallFilterStatisticFields.Answers);
        return new ClientCallFilterStatisticImpl(
                (MessageCase) mValues.get(CallFilterStatisticFields.MessageCase),
                (String) mValues.get(CallFilterStatisticFields.CallerId),
                (CallType) mValues.get(CallFilterStatisticFields.CallType),
                (NetworkMetadata) mValues.get(CallFilterStatisticFields.NetworkMetadata),
                (Integer) mValues.get(CallFilterStatisticFields.SimCount),
                (CallMetadata) mValues.get(CallFilterStatisticFields.CallMetadata),
                (FilterMode) mValues.get(CallFilterStatisticFields.FilterMode),
                (ServiceReputationStatus) mValues.get(CallFilterStatisticFields.ServiceReputationStatus),
                (BaseReputationStatus) mValues.get(CallFilterStatisticFields.BaseReputationStatus),
                (String) mValues.get(CallFilterStatisticFields.QuestionnaireId),
                (ClientAnswer[]) answers.toArray(new ClientAnswer[answers.size()]),
                (WhoCallsVersion) mValues.get(CallFilterStatisticFields.WhoCallsVersion));
    }

    @Override
    public List<ClientAnswer> getAnswers() {
        // Returns the live list held by the builder, so changes made through it are seen by
        // addAnswer and by the next build.
        return (List<ClientAnswer>) mValues.get(CallFilterStatisticFields.Answers);
    }

    @Override
    public BaseReputationStatus getBaseReputationStatus() {
        return (BaseReputationStatus) mValues.get(CallFilterStatisticFields.BaseReputationStatus);
    }

    @Override
    public CallMetadata getCallMetadata() {
        return (CallMetadata) mValues.get(CallFilterStatisticFields.CallMetadata);
    }

    @Override
    public CallType getCallType() {
        return (CallType) mValues.get(CallFilterStatisticFields.CallType);
    }

    @Override
    public String getCallerId() {
        return (String) mValues.get(CallFilterStatisticFields.CallerId);
    }

    @Override
    public FilterMode getFilterMode() {
        return (FilterMode) mValues.get(CallFilterStatisticFields.FilterMode);
    }

    @Override
    public MessageCase getMessageCase() {
        return (MessageCase) mValues.get(CallFilterStatisticFields.MessageCase);
    }

    @Override
    public NetworkMetadata getNetworkMetadata() {
        return (NetworkMetadata) mValues.get(CallFilterStatisticFields.NetworkMetadata);
    }

    @Override
    public String getQuestionnaireId() {
        return (String) mValues.get(CallFilterStatisticFields.QuestionnaireId);
    }

    @Override
    public ServiceReputationStatus getServiceReputationStatus() {
        return (ServiceReputationStatus) mValues.get(CallFilterStatisticFields.ServiceReputationStatus);
    }

    @Override
    public int getSimCount() {
        return (Integer) mValues.get(CallFilterStatisticFields.SimCount);
    }

    @Override
    public WhoCallsVersion getWhoCallsVersion() {
        return (WhoCallsVersion) mValues.get(CallFilterStatisticFields.WhoCallsVersion);
    }

    @Override
    public ClientCallFilterStatisticBuilder setBaseReputationStatus(@NonNull BaseReputationStatus value) {
        mValues.put(CallFilterStatisticFields.BaseReputationStatus, value);
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setCallMetadata(long dateTime, int duration, @NonNull CallListOccurrence contactList, @NonNull CallListOccurrence blackList) {
        // The four values are stored as one CallMetadataImpl, so calling this again replaces all
        // of them together.
        mValues.put(CallFilterStatisticFields.CallMetadata, new CallMetadataImpl(dateTime, duration, contactList, blackList));
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setCallType(@NonNull CallType callType) {
        mValues.put(CallFilterStatisticFields.CallType, callType);
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setCallerId(@NonNull String callerId) {
        mValues.put(CallFilterStatisticFields.CallerId, callerId);
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setFilterMode(@NonNull FilterMode filterMode) {
        mValues.put(CallFilterStatisticFields.FilterMode, filterMode);
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setMessageCase(MessageCase value) {
        mValues.put(CallFilterStatisticFields.MessageCase, value);
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setNetworkMetadata(int simSlotIndex, int mcc, int mnc) {
        // The argument order here is mcc then mnc, while CallFilterStatisticImpl's constructors
        // take mnc before mcc.
        mValues.put(CallFilterStatisticFields.NetworkMetadata, new NetworkMetadataImpl(simSlotIndex, mcc, mnc));
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setQuestionnaireId(@Nullable String questionnaireId) {
        // Passing null gives the same result in build as never calling this.
        mValues.put(CallFilterStatisticFields.QuestionnaireId, questionnaireId);
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setServiceReputationStatus(@NonNull ServiceReputationStatus value) {
        mValues.put(CallFilterStatisticFields.ServiceReputationStatus, value);
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setSimCount(int value) {
        mValues.put(CallFilterStatisticFields.SimCount, value);
        return this;
    }

    @Override
    public ClientCallFilterStatisticBuilder setWhoCallsVersion(int major, int minor, int update, int build) {
        // The four version parts are combined into one WhoCallsVersionImpl; with no default, a
        // build without this call passes a null version.
        mValues.put(CallFilterStatisticFields.WhoCallsVersion, new WhoCallsVersionImpl(major, minor, update, build));
        return this;
    }

    private enum CallFilterStatisticFields {
        CallFilterInstanceId,
        MessageCase,
        CallerId,
        CallType,
        NetworkMetadata,
        SimCount,
        CallMetadata,
        FilterMode,
        ServiceReputationStatus,
        BaseReputationStatus,
        QuestionnaireId,
        Answers,
        WhoCallsVersion
    }
}
