/*
 * Holds one immutable record of what a client reports about a filtered call: the call and caller,
 * the network data and SIM count, the filter mode, two reputation statuses, and optional
 * questionnaire answers and version. The constructor stores each argument as given, and each
 * getter returns its field unchanged, so the object carries no logic of its own. Whoever builds it
 * must supply the @NonNull values, because nothing here checks them at run time.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.callfilterstatistics.BaseReputationStatus;
import com.dorrarex.whocalls.callfilterstatistics.CallMetadata;
import com.dorrarex.whocalls.callfilterstatistics.CallType;
import com.dorrarex.whocalls.callfilterstatistics.ClientAnswer;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.FilterMode;
import com.dorrarex.whocalls.callfilterstatistics.MessageCase;
import com.dorrarex.whocalls.callfilterstatistics.NetworkMetadata;
import com.dorrarex.whocalls.callfilterstatistics.ServiceReputationStatus;
import com.dorrarex.whocalls.callfilterstatistics.WhoCallsVersion;

public class ClientCallFilterStatisticImpl implements ClientCallFilterStatistic {
    @NonNull
    private final MessageCase mMessageCase;
    @NonNull
    private final String mCallerId;
    @NonNull
    private final CallType mCallType;
    @NonNull
    private final NetworkMetadata mNetworkMetadata;
    /**
     * A plain int, so unlike the object fields it has no null state; any count the caller passes,
     * including zero or a negative value, is kept as is.
     */
    private final int mSimCount;
    @NonNull
    private final CallMetadata mCallMetadata;
    @NonNull
    private final FilterMode mFilterMode;
    @NonNull
    private final ServiceReputationStatus mServiceReputationStatus;
    @NonNull
    private final BaseReputationStatus mBaseReputationStatus;
    @Nullable
    private final String mQuestionnaireId;
    @Nullable
    private final ClientAnswer[] mAnswers;
    /**
     * Optional, like the questionnaire id and the answers, so callers of getWhoCallsVersion() must
     * handle null.
     */
    @Nullable
    private final WhoCallsVersion mWhoCallsVersion;

    public ClientCallFilterStatisticImpl(@NonNull MessageCase messageCase, @NonNull String callerId, @NonNull CallType callType, @NonNull NetworkMetadata networkMetadata, int simCount, @NonNull CallMetadata callMetadata, @NonNull FilterMode filterMode, @NonNull ServiceReputationStatus serviceReputationStatus, @NonNull BaseReputationStatus baseReputationStatus, @Nullable String questionnaireId, @Nullable ClientAnswer[] answers, @Nullable WhoCallsVersion whoCallsVersion) {
        mMessageCase = messageCase;
        mCallerId = callerId;
        mCallType = callType;
        mNetworkMetadata = networkMetadata;
        mSimCount = simCount;
        mCallMetadata = callMetadata;
        mFilterMode = filterMode;
        mServiceReputationStatus = serviceReputationStatus;
        mBaseReputationStatus = baseReputationStatus;
        mQuestionnaireId = questionnaireId;
        mAnswers = answers;
        mWhoCallsVersion = whoCallsVersion;
    }

    /**
     * Returns the same array instance that was given to the constructor, or null, so element
     * changes made through either reference are shared.
     */
    @Nullable
    @Override
    public ClientAnswer[] getAnswers() {
        return mAnswers;
    }

    @NonNull
    @Override
    public BaseReputationStatus getBaseReputationStatus() {
        return mBaseReputationStatus;
    }

    @NonNull
    @Override
    public CallMetadata getCallMetadata() {
        return mCallMetadata;
    }

    @NonNull
    @Override
    public CallType getCallType() {
        return mCallType;
    }

    @NonNull
    @Override
    public String getCallerId() {
        return mCallerId;
    }

    @NonNull
    @Override
    public FilterMode getFilterMode() {
        return mFilterMode;
    }

    @NonNull
    @Override
    public MessageCase getMessageCase() {
        return mMessageCase;
    }

    @NonNull
    @Override
    public NetworkMetadata getNetworkMetadata() {
        return mNetworkMetadata;
    }

    @Nullable
    @Override
    public String getQuestionnaireId() {
        return mQuestionnaireId;
    }

    @NonNull
    @Override
    public ServiceReputationStatus getServiceReputationStatus() {
        return mServiceReputationStatus;
    }

    @Override
    public int getSimCount() {
        return mSimCount;
    }

    @Nullable
    @Override
    public WhoCallsVersion getWhoCallsVersion() {
        return mWhoCallsVersion;
    }
}
