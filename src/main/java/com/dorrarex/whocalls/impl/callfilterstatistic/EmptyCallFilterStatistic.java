/*
 * Supplies two fixed placeholder results for a call-filter statistic, NoData and Error, which
 * differ only in the status they return. Every other getter returns a constant blank value, so
 * callers can treat a placeholder like a real result.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.callfilterstatistics.CallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.CallerTag;
import com.dorrarex.whocalls.callfilterstatistics.CallerTagStatus;
import com.dorrarex.whocalls.callfilterstatistics.Questionnaire;

public enum EmptyCallFilterStatistic implements CallFilterStatistic {
    NoData (Status.NoData),
    Error (Status.Error);

    @NonNull
    private Status mStatus;

    EmptyCallFilterStatistic(Status status) {
        mStatus = status;
    }

    @NonNull
    @Override
    public String getCallerId() {
        return "";
    }

    @Nullable
    @Override
    public String getCallerName() {
        return null;
    }

    @Override
    public int getMcc() {
        return 0;
    }

    @Override
    public int getMnc() {
        return 0;
    }

    @Nullable
    @Override
    public Questionnaire getQuestionnaire() {
        return null;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return mStatus;
    }

    @Nullable
    @Override
    public CallerTagStatus getTagStatus() {
        return null;
    }

    /**
     * Returns a new zero-length array on each call rather than null, so callers can loop over the
     * tags without a null check.
     */
    @Nullable
    @Override
    public CallerTag[] getTags() {
        return new CallerTag[0];
    }
}
